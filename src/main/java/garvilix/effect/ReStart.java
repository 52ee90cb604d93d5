/*
 * Moves one image through three phases, driven by next_time counting down from 3 to 0. It grows to
 * destScale, then spins while flying toward (destX, destY) at speed, then stops spinning and
 * shrinks back to scale 1. After that run() does nothing. The growth and shrink steps ramp up with
 * a time counter capped at 60, so they start small and settle at 0.2 per frame.
 */
package garvilix.effect;

import android.graphics.Canvas;
import android.graphics.Matrix;

import belsavia.expand.effect.EditEffect;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

import garvilix.menu.Play;

public class ReStart extends EditEffect{
	public int next_time;
	public int rtime;
	public int rtime2;
	public int angle_time;
	private float angle;
	private byte anchor; 
	private float rotateAngle;
	private int imgIndex = -1;
	private int speed;		//速度
	private float destScale;//目标缩放值
	private float destX;
	private float destY;
	float[] tx = new float[10];
	float[] ty = new float[10];
	Matrix matrix = new Matrix();
	Play play;
	public ReStart(Play play,int imgIndex,float x,float y,float destX,float destY,int speed,int anchor,float scale,float destScale) {
		super(x,y);
		this.play = play;
		this.destX = destX;
		this.destY = destY;
		this.imgIndex = imgIndex;
		this.speed = speed;
		this.anchor = (byte) anchor;
		this.destScale = destScale;
		setScale(scale);
		getPaint().setAlpha(255);
		next_time=3;
		rtime=0;
		rtime2=0;
	}
	public void run() {
		super.run();
	
			switch (next_time) {
			case 3:
				//放大至目标缩放值
				if(rtime>=60)
					rtime=60;
				else
				rtime+=GlobalConstant.getSleepTime();
				
				if (getScale() < destScale) {
					setScale(getScale() + (float)rtime/60*0.2f);
				}
				
				// There is no clamp, so the scale may finish above destScale by up to one step.
				if(getScale()>=destScale){
					next_time--;
				}
				
				break;
			case 2:
				//旋转着飞向目标点
				rotateAngle += 20.0f;
				if (rotateAngle > 360.0f) {
					rotateAngle -= 360.0f;
				}
				
					// The heading is recomputed every frame from the current position, so the
					// flight keeps turning toward the destination until isArrived() reports a hit.
					angle = AlgorithmTool.checkPosition_circleToCircle(x,y, destX, destY);
				
					x += speed * AlgorithmTool.sin(angle);
					y -= speed * AlgorithmTool.cos(angle);
				setPosition(x, y);

				
				if(isArrived()){
					next_time--;
						
				}
				
				break;
			case 1:
				//缩回原大小
				rotateAngle=0;
				
				if(rtime2>=60)
					rtime2=60;
				else
					rtime2+=GlobalConstant.getSleepTime();
				
				if (getScale() > 1) {
					setScale(getScale()-(float)rtime2/60*0.2f);
				}
				
				// As with growth, shrinking has no clamp, so the final scale can end slightly
				// below 1.
				if(getScale()<=1){
				next_time--;
				}
				
				
				break;
			default:
				break;
			}
		
	}


	
	public boolean isArrived() {
		// Both the current position and the destination are checked with a radius of 10.
		return AlgorithmTool.isHit_circleToCircle(x, y, 10, destX, destY, 10);
	}


	
	public void draw(Canvas canvas, float offsetX, float offsetY) {
		setMatrix(x + offsetX, y + offsetY);
		ImageTool.drawImage_paintAndMatrix(canvas, imgIndex, getPaint(), getMatrix());
	}
	public void setMatrix(float x, float y) {
		// There is no direction mirror here. The 24 offset puts the point 24 units right of and
		// below the image's top-left corner, and that point is the pivot for both scaling and
		// rotation.
		getMatrix().setTranslate((x - 24) / GlobalConstant.isAnotherScaleMode(0), (y - 24) / GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postScale(getScale(), getScale(), x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postRotate(rotateAngle, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
	}

}
