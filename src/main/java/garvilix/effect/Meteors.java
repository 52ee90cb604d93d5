/*
 * Flies an 86 × 86 image (index 45) toward a destination point while spinning it 20 degrees per
 * frame. The image first grows from 0.1 toward destScale. After about one second's worth of frames
 * it shrinks and fades out. The heading is recomputed from the current position on every run()
 * call, so the path keeps aiming at the destination as the meteor moves.
 */
package garvilix.effect;

import android.graphics.Canvas;

import belsavia.expand.effect.EditEffect;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

/**************************************************
 * @Descrip : 陨石类 作为道具产生的效果特效
 ***************************************************/
public class Meteors extends EditEffect{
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
	
	public Meteors(float x,float y,float destX,float destY,int speed,float destScale){
		super(x,y);
		this.destX = destX;
		this.destY = destY;
		this.speed = speed;
		setScale(0.1f);
		this.destScale = destScale;
		
		w = 86;
		h = 86;
		getPaint().setAlpha(255);
		appearTime = 0;
	}
	@Override
	public void run() {
		super.run();
		
		//计算角度
		angle = AlgorithmTool.checkPosition_circleToCircle(x,y, destX, destY);
		this.x += speed * AlgorithmTool.sin(angle);
		this.y -= speed * AlgorithmTool.cos(angle);
		
		setPosition(x, y);
		//直到达到指定时间,才开始缩小并且淡出
		if(++appearTime > GlobalConstant.getFrameCount(1000)){
			// The scale drops by 0.01 per frame only while it is above 0.1, so it stops near 0.1.
			if(getScale()>0.1f){
				setScale(getScale()-0.01f);
			}
			if(alphaIndex > 0){
				getPaint().setAlpha(255-alphaIndex);
			}
			// The index reaches 255 on the 26th fading frame (260, clamped), and the frame after
			// that sets alpha to 0.
			alphaIndex+=10;
			if(alphaIndex > 255)
				alphaIndex = 255;
		}
		else{
			//缩放至指定倍数
			if(getScale()<destScale){
				// Growth is 0.05 per frame with no clamp. Going from 0.1 to 1.0 takes about 18
				// frames, and the result can overshoot destScale by up to one step.
				setScale(getScale()+0.05f);
			}
		}
		rotateAngle +=20.0f;
		// Only values above 360 wrap, so 380 becomes 20, while exactly 360 is kept for one frame.
		if (rotateAngle > 360.0f) {
			rotateAngle -= 360.0f;
		}
	}
	@Override
	public void setMatrix(float x, float y) {
		getMatrix().setTranslate((x - (w / 2)) / GlobalConstant.isAnotherScaleMode(0), (y - (h / 2)) / GlobalConstant.isAnotherScaleMode(1));

		getMatrix().postScale(getCurrentDir() == 0 ? -1 : 1, 1, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));

		getMatrix().postScale(getScale(), getScale(), x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
		//默认普通旋转
		getMatrix().postRotate(rotateAngle, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
	}
	@Override
	public void draw(Canvas canvas, float offsetX, float offsetY) {
		setMatrix(x+offsetX, y+offsetY);
 		ImageTool.drawImage_paintAndMatrix(canvas, 45, getPaint(), getMatrix());
	}
	/**
	 * 获取透明度索引
	 * @return
	 */
	public int getAlphaIndex(){
		return alphaIndex;
	}
}
