/*
 * Moves one image along a heading that bends over time, while the image fades out and its scale
 * eases toward a target. All of this advances on each run() call. Headings are in degrees, with 0
 * pointing up and 90 pointing right, because x grows by sin and y shrinks by cos. draw() centres
 * the image on the position, mirrors it by direction and scales it.
 */
package garvilix.effect;

import android.graphics.Canvas;

import belsavia.expand.effect.EditEffect;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

/**************************************************
 * @Descrip : 烟花类
 ***************************************************/
public class Fireworks extends EditEffect{

	private int imgIndex = -1;
	private short w;		//宽度
	private short h;		//高度
	private int speed;		//速度
	private float angle;	//角度
	private float destScale;//目标缩放值
	private int disappearTime;//消失时间
	private int alphaIndex;	//透明度索引
	
	public Fireworks(int imgIndex,float x,float y,int w,int h,int speed,float currentScale,float destScale,int disappearTime,float angle){
		super(x,y);
		this.imgIndex = imgIndex;
		this.w = (short) w;
		this.h = (short) h;
		this.speed = speed;
		this.angle = angle;
		this.destScale = destScale;
		this.disappearTime = disappearTime ;
		setScale(currentScale);
		getPaint().setAlpha(255);
	}
	@Override
	public void run() {
		super.run();
		this.x += speed * AlgorithmTool.sin(angle);
		this.y -= speed * AlgorithmTool.cos(angle);
		// With a zero speed the heading adds no motion, so the effect only sinks by 0.2 per frame.
		if(speed == 0){
			this.y += 0.2f;
		}
		setPosition(x, y);
		// A heading strictly between 0 and 90 turns 1 degree per frame toward 90, and one strictly
		// between 270 and 360 turns toward 270, which flattens the climb. A heading that reaches
		// exactly 90 or 270 stays there.
		if(angle>0 && angle<90)
			angle+=1;
		if(angle>270 && angle<360)
			angle-=1;
		// Alpha is set from the index left by the previous frame, before this frame's increment.
		// The first frame keeps full opacity.
		if(alphaIndex > 0){
			getPaint().setAlpha(255-alphaIndex);
		}
		// The step uses integer division. A frame count of 51 gives a step of 5, about 51 frames
		// to fade out. Any frame count above 255 gives a step of 0.
		alphaIndex+= 255/GlobalConstant.getFrameCount(disappearTime);
		if(alphaIndex > 255)
			alphaIndex = 255;
	
		// The scale moves 0.005 per frame toward destScale. After it passes the target, it keeps
		// alternating around it in 0.005 steps.
		if(getScale() < destScale){
			setScale(getScale()+0.005f);
		}else{
			setScale(getScale()-0.005f);
		}
	}
	@Override
	public void setMatrix(float x, float y) {
		getMatrix().setTranslate((x - (w / 2)) / GlobalConstant.isAnotherScaleMode(0), (y - (h / 2)) / GlobalConstant.isAnotherScaleMode(1));

		getMatrix().postScale(getCurrentDir() == 0 ? -1 : 1, 1, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));

		getMatrix().postScale(getScale(), getScale(), x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
	}
	@Override
	public void draw(Canvas canvas, float offsetX, float offsetY) {
		setMatrix(x + offsetX, y + offsetY);
		ImageTool.drawImage_paintAndMatrix(canvas, imgIndex, getPaint(), getMatrix());
	}
	/**
	 * 获取透明度索引
	 * @return
	 */
	public int getAlphaIndex(){
		return alphaIndex;
	}
}
