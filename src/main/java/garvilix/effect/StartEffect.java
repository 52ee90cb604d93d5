/*
 * Plays a start effect as a countdown of phases held in next_time. Phase 4 shows a short run of
 * image frames in place, 3 eases scale to destScale, 2 flies toward the destination while
 * spinning, and 1 stops the spin and eases scale to 1. Each phase ends by decrementing next_time.
 * From 3 downward, every run also asks Play to add a smoke puff, including after phase 1 ends at
 * 0. draw switches from the frame image to the scaled, rotated sprite at the same point.
 */
package garvilix.effect;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import belsavia.expand.effect.EditEffect;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

import java.util.Random;

import garvilix.menu.Play;

public class StartEffect extends EditEffect{
	
	private Path path;

	Play play;
	private float destX;//最后的位置x
	private float destY;//最后的位置y
	private int speed;
	
	private float angle;
	
	private int imgIndex = -1;
	
	float[] tx = new float[10];
	float[] ty = new float[10];
	private byte anchor;
	Matrix matrix = new Matrix();
	private float rotateAngle;
	
	Random random = new Random();
	
	private Paint paintQ;
	
	private float destScale;
	
	public int rtime;
	public int rtime2;
	public int rtime3;
	public int next_time;
	public int angle_time;
	private int next_draw;
	
	int smokeAddInterval =30;
	int nextSmokeTime = smokeAddInterval;
	
	public int draw_x;
	public int draw_y;
	
	public StartEffect(Play game,int index,float startX,float startY,float desx,float desy,int speed,int anchor,float startScale,float destScale,int draw_x,int draw_y){
		super(startX, startY);
		play = game;
		destX = desx;
		destY = desy;
		this.imgIndex = index;
		this.speed = speed;
		this.anchor = (byte)anchor;
		this.destScale = destScale;
		this.draw_x = draw_x;
		this.draw_y = draw_y;
		
		setScale(startScale);
		
		getPaint().setAlpha(255);
		
		// The effect starts in phase 4, and phases advance only by decrementing, so they run 4, 3,
		// 2, 1.
		next_time = 4;
		rtime = 0;
		rtime2 =0;
		rtime3 =0;
		angle_time = 0;
		next_draw = 0;
		
	}
	
	public void run(){
		super.run();
		
		switch(next_time){
		case 1:
			rotateAngle = 0;
			if(rtime2 >=90){
				rtime2 = 90;
			}else{
				rtime2 += GlobalConstant.getSleepTime();
			}
			
			// Pulls scale toward 1 with the same time-ramped step, stopping at 1. The phase ends
			// when scale is 1.
			if(getScale() > 1){
				setScale(Math.max(getScale() - rtime2/90f * 0.2f, 1));
			}else{
				setScale(Math.min(getScale() + rtime2/90f * 0.2f, 1));
			}
			if(getScale() == 1){
				next_time--;
			}
			break;
		case 2:
			rotateAngle += 20;
			if(rotateAngle > 360){
				rotateAngle -= 360; 
			}
			// When angle_time starts at 0 or above, it ends every run at 5. The heading is then
			// the direction to the destination plus 5, which bends the path into a curve.
			if(angle_time <0){
				angle_time+=5;
			}else{
				angle_time = 0;
			}
			angle_time+=5;
			angle = AlgorithmTool.checkPosition_circleToCircle(x, y, destX, destY)+angle_time;
			x += speed * AlgorithmTool.sin(angle);
			y -= speed * AlgorithmTool.cos(angle);
			setPosition(x,y);
			// Arrival uses 10-radius circle overlap, so the phase ends within that range rather
			// than at the exact point.
			if(isArrived()){
				next_time--;
			}
			break;
		case 3:
			// The scale step ramps with elapsed time up to 0.2 per run at rtime 90, e.g. rtime=45
			// gives 0.1, and stops at destScale. The phase ends when scale equals destScale.
			if(rtime >=90){
				rtime = 90;
			}else{
				rtime += GlobalConstant.getSleepTime();
			}
			if(getScale() < destScale){
				setScale(Math.min(getScale() + rtime/90f * 0.2f, destScale));
			}else{
				setScale(Math.max(getScale() - rtime/90f * 0.2f, destScale));
			}
			if(getScale() == destScale){
				next_time--;
			}
			break;
		case 4:
			// next_draw steps 0, 1, 2, 3, each time run time is a multiple of
			// getFrameCount(30)*getSleepTime(). Reaching 3 clamps it and ends the phase.
			if(getRunTime()%(AlgorithmTool.getFrameCount(30)*AlgorithmTool.getSleepTime())==0){
				next_draw++;
				if(next_draw>=3){
					next_draw = 3;

					next_time--;
				}
			}
			break;
		}
		
		if(next_time<=3){
			// Smoke spawns 8 to the right of the sprite, starting at scale 0.9 and shrinking to
			// 0.1.
			play.addEffectAddSmoke(x+8,y, 3, 0.9f, 0.1f);
		}
	}
	
	/**
	 * True once AlgorithmTool reports the 10-radius circles at the sprite and the destination
	 * overlapping.
	 */
	public boolean isArrived(){
		return AlgorithmTool.isHit_circleToCircle(x,y,10,destX,destY,10);
	}
	
	public void draw(Canvas canv, float offsetX,float offsetY) {
		if(next_time==4){
			// Phase 4 draws image 332+next_draw directly at (x,y) with anchor 3, ignoring the draw
			// offsets.
			ImageTool.drawImage(canv, 332+next_draw, x, y, (byte)3);
		}
		if(next_time<=3){
			setMatrix(x+offsetX,y+offsetY);
			ImageTool.drawImage_paintAndMatrix(canv, 39,getPaint(), getMatrix());
		}
	}

	/**
	 * Places the sprite origin 16 left of and 15 above (x,y), then scales and rotates about (x,y).
	 */
	@Override
	public void setMatrix(float x , float y) {
	    //设置位移
		getMatrix().setTranslate((x-16)/GlobalConstant.isAnotherScaleMode(0)
	    		,(y-15)/GlobalConstant.isAnotherScaleMode(1));
	    //设置缩放
	    getMatrix().postScale(getScale(), getScale(), x/GlobalConstant.isAnotherScaleMode(0)
	    		,y/GlobalConstant.isAnotherScaleMode(1));
	    getMatrix().postRotate(rotateAngle, x/GlobalConstant.isAnotherScaleMode(0)
				,y/GlobalConstant.isAnotherScaleMode(1));
	}
	
	

}
