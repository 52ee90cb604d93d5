/*
 * Pops an 86 × 86 image (index 45) in place. It scales from 0.1 to destScale, holds there for
 * about one second's worth of frames, then scales back to 0.1. It spins 20 degrees per frame the
 * whole time. Callers can watch getDestScale() and getDisappearTime() to tell that the hold has
 * ended.
 */
package garvilix.effect;

import android.graphics.Canvas;

import belsavia.expand.effect.EditEffect;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

/**************************************************
 * @Descrip : 道具类
 ***************************************************/
public class Props extends EditEffect{

	private float destScale;//目标缩放值
	private short w;		//宽度
	private short h;		//高度
	private int disappearTime;
	private float rotateAngle;
	
	public Props (float x,float y,float destScale){
		super(x,y);
		
		setScale(0.1f);
		this.destScale = destScale;
		
		getPaint().setAlpha(255);
		disappearTime = 0;

		w = 86;
		h = 86;
	}
	public void run() {
		super.run();
		
			if (getScale() < destScale) {
				setScale(getScale() + 0.2f);
				// The clamp lands the scale exactly on destScale, which the equality branch needs.
				// From 0.1 toward 1.0 the steps are 0.3, 0.5, 0.7 and 0.9, then 1.1, which is
				// clamped to 1.0.
				if (getScale() > destScale)
					setScale(destScale);
			}else if(getScale() > destScale){
				setScale(getScale() - 0.2f);
				if (getScale() < destScale)
					setScale(destScale);
			}else{
				//缩放到位后才开始计时,时间到后缩回
				if (++disappearTime > GlobalConstant.getFrameCount(1000)) {
					destScale = 0.1f;
				}
			}
		rotateAngle += 20.0f;
		if (rotateAngle > 360.0f) {
			rotateAngle -= 360.0f;
		}
	}
	@Override
	public void setMatrix(float x, float y) {

		// w / 2 and h / 2 are integer halves, 43 here, so the image is centred on the point before
		// scaling and rotating about it.
		getMatrix().setTranslate((x - w / 2) / GlobalConstant.isAnotherScaleMode(0), (y - h / 2) / GlobalConstant.isAnotherScaleMode(1));

		getMatrix().postScale(getCurrentDir() == 0 ? -1 : 1, 1, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));

		getMatrix().postScale(getScale(), getScale(), x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
		//默认普通旋转
		getMatrix().postRotate(rotateAngle, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
	}
	public void draw(Canvas canvas, float offsetX, float offsetY) {
		setMatrix(x + offsetX, y + offsetY);
		ImageTool.drawImage_paintAndMatrix(canvas, 45, getPaint(), getMatrix());
	}
	/**
	 * 获取消退时间
	 * @return
	 */
	public int getDisappearTime(){
		return disappearTime;
	}
	/**
	 * 获取目标缩放值
	 * @return
	 */
	public float getDestScale(){
		return destScale;
	}
}
