/*
 * Draws a diagonal band of fourteen copies of image 207 that slides down and to the right as run()
 * is called. The band marks itself for removal once its y passes 850. draw() places each copy by
 * rebuilding the one shared matrix through setMatrix(), so every draw call must come right after
 * its own setMatrix(). The static isFirst flag is shared by all instances: when set, the next
 * draw() adds twenty more rows in a single call and then clears it.
 */
package garvilix.effect;

import android.graphics.Canvas;

import belsavia.expand.effect.EditEffect;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

public class Menu_Star extends EditEffect{
	/**
	 * This flag is static and public, so setting it to true affects whichever Menu_Star draws
	 * next. draw() sets it back to false.
	 */
	public static boolean isFirst;
	/**
	 * run() raises this flag once y exceeds 850. Nothing in this class lowers it or removes the
	 * effect; that is left to whoever reads it.
	 */
	public boolean is_remove;
	private short w;		//宽度
	private short h;		//高度
	private int speed;		//速度
	private float angle;	//角度
	private float rotateAngle;
	private int appearTime;
	private float destScale;//目标缩放值
	private float destX;
	private float destY;
	private int alphaIndex;	//透明度索引
	
	public Menu_Star(float x,float y,int speed,float destScale){
		super(x,y);
		this.speed = speed;
		setScale(1.0f);
		this.destScale = destScale;

		// setMatrix() uses this 61 by 62 size to centre each copy on its point.
		w = 61;
		h = 62;
		getPaint().setAlpha(255);
		appearTime = 0;
		is_remove = false;
	}
	@Override
	public void run() {
		super.run();
		
		// At 135 degrees sin is positive and cos is negative, so both x and y grow by about 0.707
		// × speed per frame, a move down and to the right. With speed 5, y gains about 3.5 per
		// frame, so starting from y = 0 it passes 850 after about 241 frames.
		this.x += speed * AlgorithmTool.sin(135.0);
		this.y -= speed * AlgorithmTool.cos(135.0);
		
		setPosition(x, y);
		if(y>850)
			is_remove = true;
	}
	@Override
	public void setMatrix(float x, float y) {
		// The translation puts the image's centre on the point. The same per-axis divisor is
		// applied to it and to every pivot, so all later transforms turn about that centre.
		getMatrix().setTranslate((x - (w / 2)) / GlobalConstant.isAnotherScaleMode(0), (y - (h / 2)) / GlobalConstant.isAnotherScaleMode(1));

		// Direction 0 mirrors the image horizontally before the size scale is applied.
		getMatrix().postScale(getCurrentDir() == 0 ? -1 : 1, 1, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));

		getMatrix().postScale(getScale(), getScale(), x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
		//默认普通旋转
		getMatrix().postRotate(rotateAngle, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
	}
	@Override
	public void draw(Canvas canvas, float offsetX, float offsetY) {
		// The copies sit at steps of (+70, -60), from (-490, +420) to (+420, -360) around the
		// position. That makes fourteen copies forming a line that rises to the right.
		setMatrix(x+offsetX-490, y+offsetY+420);
		ImageTool.drawImage_paintAndMatrix(canvas, 207, getPaint(), getMatrix());
		setMatrix(x+offsetX-420, y+offsetY+360);
		ImageTool.drawImage_paintAndMatrix(canvas, 207, getPaint(), getMatrix());
		setMatrix(x+offsetX-350, y+offsetY+300);
		ImageTool.drawImage_paintAndMatrix(canvas, 207, getPaint(), getMatrix());
		setMatrix(x+offsetX-280, y+offsetY+240);
		ImageTool.drawImage_paintAndMatrix(canvas, 207, getPaint(), getMatrix());
		setMatrix(x+offsetX-210, y+offsetY+180);
		ImageTool.drawImage_paintAndMatrix(canvas, 207, getPaint(), getMatrix());
		setMatrix(x+offsetX-140, y+offsetY+120);
		ImageTool.drawImage_paintAndMatrix(canvas, 207, getPaint(), getMatrix());
		setMatrix(x+offsetX-70, y+offsetY+60);
		ImageTool.drawImage_paintAndMatrix(canvas, 207, getPaint(), getMatrix());

		// This is the copy drawn exactly on the effect's own position, with offset (0, 0).
		setMatrix(x+offsetX, y+offsetY);
		ImageTool.drawImage_paintAndMatrix(canvas, 207, getPaint(), getMatrix());
		setMatrix(x+offsetX+70, y+offsetY-60);
		ImageTool.drawImage_paintAndMatrix(canvas, 207, getPaint(), getMatrix());
		setMatrix(x+offsetX+140, y+offsetY-120);
		ImageTool.drawImage_paintAndMatrix(canvas, 207, getPaint(), getMatrix());
		setMatrix(x+offsetX+210, y+offsetY-180);
		ImageTool.drawImage_paintAndMatrix(canvas, 207, getPaint(), getMatrix());
		setMatrix(x+offsetX+280, y+offsetY-240);
		ImageTool.drawImage_paintAndMatrix(canvas, 207, getPaint(), getMatrix());
		setMatrix(x+offsetX+350, y+offsetY-300);
		ImageTool.drawImage_paintAndMatrix(canvas, 207, getPaint(), getMatrix());
		setMatrix(x+offsetX+420, y+offsetY-360);
		ImageTool.drawImage_paintAndMatrix(canvas, 207, getPaint(), getMatrix());
		
		// Rows i = 0 to 19 repeat the same fourteen offsets, each shifted down by i × 100. Row 0
		// lands on the main line, and the last row is 1900 units lower.
		if(isFirst){
			for (int i = 0; i < 20; i++) {

				setMatrix(x + offsetX - 490, y + offsetY + 420 + i * 100);
				ImageTool.drawImage_paintAndMatrix(canvas, 207, getPaint(), getMatrix());
				setMatrix(x + offsetX - 420, y + offsetY + 360 + i * 100);
				ImageTool.drawImage_paintAndMatrix(canvas, 207, getPaint(), getMatrix());
				setMatrix(x + offsetX - 350, y + offsetY + 300 + i * 100);
				ImageTool.drawImage_paintAndMatrix(canvas, 207, getPaint(), getMatrix());
				setMatrix(x + offsetX - 280, y + offsetY + 240 + i * 100);
				ImageTool.drawImage_paintAndMatrix(canvas, 207, getPaint(), getMatrix());
				setMatrix(x + offsetX - 210, y + offsetY + 180 + i * 100);
				ImageTool.drawImage_paintAndMatrix(canvas, 207, getPaint(), getMatrix());
				setMatrix(x + offsetX - 140, y + offsetY + 120 + i * 100);
				ImageTool.drawImage_paintAndMatrix(canvas, 207, getPaint(), getMatrix());
				setMatrix(x + offsetX - 70, y + offsetY + 60 + i * 100);
				ImageTool.drawImage_paintAndMatrix(canvas, 207, getPaint(), getMatrix());

				setMatrix(x + offsetX, y + offsetY + i * 100);
				ImageTool.drawImage_paintAndMatrix(canvas, 207, getPaint(), getMatrix());
				setMatrix(x + offsetX + 70, y + offsetY - 60 + i * 100);
				ImageTool.drawImage_paintAndMatrix(canvas, 207, getPaint(), getMatrix());
				setMatrix(x + offsetX + 140, y + offsetY - 120 + i * 100);
				ImageTool.drawImage_paintAndMatrix(canvas, 207, getPaint(), getMatrix());
				setMatrix(x + offsetX + 210, y + offsetY - 180 + i * 100);
				ImageTool.drawImage_paintAndMatrix(canvas, 207, getPaint(), getMatrix());
				setMatrix(x + offsetX + 280, y + offsetY - 240 + i * 100);
				ImageTool.drawImage_paintAndMatrix(canvas, 207, getPaint(), getMatrix());
				setMatrix(x + offsetX + 350, y + offsetY - 300 + i * 100);
				ImageTool.drawImage_paintAndMatrix(canvas, 207, getPaint(), getMatrix());
				setMatrix(x + offsetX + 420, y + offsetY - 360 + i * 100);
				ImageTool.drawImage_paintAndMatrix(canvas, 207, getPaint(), getMatrix());
				// Clearing the flag inside the loop does not stop the loop, because the condition
				// was checked only once before it. All twenty rows, 280 extra copies, are drawn on
				// this call, and later calls skip the block.
				isFirst = false;
			}
		}
	}

	/**
	 * 获取透明度索引
	 * @return
	 */
	public int getAlphaIndex(){
		return alphaIndex;
	}
}
