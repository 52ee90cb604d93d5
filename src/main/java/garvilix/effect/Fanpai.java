/*
 * Plays a flip on image 284. run() is a small state machine: next_time counts down from 3 to 0.
 * First the horizontal scale shrinks from 1 to 0 over 300 sleep-time units, then it stays at zero
 * for one frame, then it grows back from 0 to 1 over another 300. draw() rebuilds the matrix from
 * the current scale on each call, so the animation moves forward only as run() is called each
 * frame.
 */
package garvilix.effect;

import android.graphics.Canvas;
import android.graphics.Matrix;

import belsavia.expand.effect.EditEffect;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

import garvilix.menu.Play;

public class Fanpai extends EditEffect{
	public int next_time;
	public int rtime;
	public int rtime2;
	public int angle_time;
	public int draw_x;
	public int draw_y;
	private float angle;
	private byte anchor; 
	private float rotateAngle;
	private int imgIndex = -1;
	private int speed;		//速度
	private float scale;	//当前缩放值
	private float destScale;//目标缩放值
	float[] tx = new float[10];
	float[] ty = new float[10];
	Matrix matrix = new Matrix();
	Play play;
	
	public Fanpai(Play play,float x,float y,int anchor,int draw_x,int draw_y) {
		super(x,y);
		this.play = play;
		this.anchor = (byte) anchor;
		this.draw_x=draw_x;
		this.draw_y=draw_y;
		setScale(1.0f);
		setScale2(1.0f);
		getPaint().setAlpha(255);
		next_time=3;
		rtime= 0;
		rtime2= 0;
	}
	public void run() {
		super.run();
		
			switch (next_time) {
			case 3:
				//缩小消失
				rtime+=AlgorithmTool.getSleepTime();

				 // rtime/300 is the share of the shrink already done. If each frame adds 50, the
				 // sixth frame gives 300/300 = 1, the scale reaches 0 and the phase ends.
				 scale = (float)rtime/300;
				
				 setScale(1-scale);
				
				 if (scale >= 1.0f)
						next_time--;
				break;
			case 2:
				
				// This phase lasts exactly one frame, so the image is drawn at zero width for that
				// frame before it grows again.
				next_time--;
				
				break;
			case 1:
				//放大出现
				rtime2+=AlgorithmTool.getSleepTime();
				
				 scale = (float)rtime2/300;

				 setScale(scale);
				 
					if (scale >= 1.0f)
						next_time--;
				break;
			default:
				break;
			}
		
	}
	public void draw(Canvas canvas, float offsetX, float offsetY) {
		setMatrix(x + offsetX, y + offsetY);
		ImageTool.drawImage_paintAndMatrix(canvas, 284, getPaint(), getMatrix());
	}
	public void setMatrix(float x, float y) {
		// The 24 offset puts the draw point 24 units right of and below the image's top-left
		// corner. The same per-axis divisor is applied to the translation and to every pivot.
		getMatrix().setTranslate((x - 24) / GlobalConstant.isAnotherScaleMode(0), (y - 24) / GlobalConstant.isAnotherScaleMode(1));
		// run() changes only getScale(). getScale2() keeps the 1 set in the constructor, so the
		// image narrows and widens horizontally about the point while its height stays the same.
		getMatrix().postScale(getScale(), getScale2(), x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postRotate(rotateAngle, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
	}
}
