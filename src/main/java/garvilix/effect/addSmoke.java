/*
 * Shows a smoke puff that stays where it is spawned and shrinks from its start scale toward
 * destScale, drawn at full alpha with image 39. While next_time is 3, run ramps the shrink step
 * with elapsed time. A run-time check later sets next_time to 0, which freezes the scale wherever
 * it has reached.
 */
package garvilix.effect;

import android.graphics.Canvas;
import android.graphics.Matrix;

import belsavia.expand.effect.EditEffect;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

import garvilix.menu.Play;

public class addSmoke extends EditEffect{
	Play play;
	private float destX;//最后的位置x
	private float destY;//最后的位置y
	private int speed;
	
	private float angle;
	
	private int imgIndex = -1;
	private int alpha;
	
	float[] tx = new float[10];
	float[] ty = new float[10];
	private byte anchor;
	
	Matrix matrix = new Matrix();
	
	private float rotateAngle;
	
	private float destScale;
	
	public int rtime;
	public int rtime2;
	public int next_time;
	public int angle_time;
	
	public addSmoke(Play game,float startX,float startY,int anchor,float startScale,float destScale){
		super(startX, startY);
		play = game;
		this.anchor = (byte)anchor;
		this.destScale = destScale;
		
		setScale(startScale);
		
		getPaint().setAlpha(255);
		
		// Shrinking is active only while next_time stays 3.
		next_time = 3;
		rtime = 0;
		rtime2 =0;
		angle_time = 0;
	}
	
	public void run(){
		super.run();
		if(next_time==3){
			// The shrink step ramps with rtime up to 0.7 per run at 270, e.g. rtime=135 gives
			// 0.35. The last step stops at destScale.
			if(rtime >=270){
				rtime = 270;
			}else{
				rtime += GlobalConstant.getSleepTime();
			}
			if(getScale() > destScale){
				setScale(Math.max(getScale() - rtime/270f * 0.7f, destScale));
			}
		}
		// Shrinking stops for good the first time run time is a multiple of
		// getFrameCount(270).
		if(getRunTime()%GlobalConstant.getFrameCount(270)==0){
			next_time =0;
		}
	}
	
	/**
	 * The offsets are added to x and y before the matrix is built.
	 */
	public void draw(Canvas canv,float offset,float offset1) {
		setMatrix(x+offset,y+offset1);
		ImageTool.drawImage_paintAndMatrix(canv, 39,getPaint(), getMatrix());
	}

	/**
	 * Translates 24 up and left of (x,y), then scales and rotates about (x,y). rotateAngle is
	 * never changed in this class, so the rotation stays 0.
	 */
	@Override
	public void setMatrix(float x , float y) {
	    //设置位移
		getMatrix().setTranslate((x-24)/GlobalConstant.isAnotherScaleMode(0)
	    		,(y-24)/GlobalConstant.isAnotherScaleMode(1));
	    //设置缩放
	    getMatrix().postScale(getScale(), getScale(), x/GlobalConstant.isAnotherScaleMode(0)
	    		,y/GlobalConstant.isAnotherScaleMode(1));
	    getMatrix().postRotate(rotateAngle, x/GlobalConstant.isAnotherScaleMode(0)
				,y/GlobalConstant.isAnotherScaleMode(1));
	}
	
	
	
	

}
