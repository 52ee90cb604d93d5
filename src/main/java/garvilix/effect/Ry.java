/*
 * Animates one column piece that rises from below toward a fixed height and draws it as a
 * scrolling strip with a head and a pole on top. The constructor claims slots in the shared static
 * ry table, so that table must be allocated before any piece is built. Each tick, run advances the
 * scroll frame and drains any push-back queued by setBack. Otherwise it accelerates y upward under
 * a distance-dependent speed cap. It then derives the pole height y1, and draw reads x, y, y1 and
 * frame to place the strip, head and pole.
 */
package garvilix.effect;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

import java.util.Random;

import garvilix.menu.Play;

public class Ry {
	
	Play play;
	
	public float x;//绘制位置x
	public float y;//绘制位置y
	/**
	 * Pole top is y-30 clamped so it never goes above 724, recomputed at the end of every run.
	 */
	public float y1;//绘制位置y
	
	public boolean ces;
	
	/**
	 * Each run adds a/getFrameCount(1000f) to speed before the cap is applied.
	 */
	final public int a = 800;//加速度
	
	/**
	 * Base of the upward speed cap. It grows every run by (Play.ry_Speed+1)/getFrameCount(1000f),
	 * so the cap keeps rising the longer the piece lives.
	 */
	float time_y = 48;
	
	public final int a4time_y = 1;
	float speed = 0;//时间速度
	
	public boolean is_bingD;//是否绑定下落
	
	private float destScale;
	public float destX;//最后的位置x
	public float destY;//最后的位置y
	
	/**
	 * Downward displacement queued by setBack. It is drained in run before any upward motion
	 * resumes.
	 */
	float backy = 0;
	
	private int imgIndex = -1;
	
	float[] tx = new float[10];
	float[] ty = new float[10];
	private byte anchor;
	Matrix matrix = new Matrix();
	private float rotateAngle;
	private float angle;
	
	Random random = new Random();
	
	Paint paint;
	private int runtime;
	/**
	 * Scroll phase of the strip, cycling 1..95. It sets how the 96-high source is split between
	 * the two slices of each segment.
	 */
	int frame;
	
	public int num;  //属于第几列
	public boolean is_alone;  //是否是单独的一个
	
	/**
	 * Column occupancy shared by every piece. The constructor only ever sets entries to true.
	 */
	public static boolean[] ry;//各列是否已被占用
	
	/**
	 * A lone piece, or any piece in the last column 9, occupies only slot n. Otherwise it also
	 * takes slot n+1, e.g. n=4 marks slots 4 and 5. The piece starts at height 774 with target
	 * height 264.
	 */
	public Ry(int an,int n,boolean alone){
		paint = new Paint();
		frame = 1;
		// Columns are 48 apart, e.g. n=3 gives x=134.
		x = n*48-10;
		y = 774;
		destX = 0;
		destY = 264;
		anchor = (byte) an;
		
		num = n;
		is_alone = alone;
		
		
		if(is_alone){
			ry[n]=true;
		}else if(n==9){//最后一列 
			ry[n]=true;
		}else{
			ry[n]=true;
			ry[n+1]=true;
		}
		
	}
	
	/**
	 * Order matters here: y1 is derived from the y just computed, and time_y grows only after this
	 * tick's cap was applied.
	 */
	public void run(){
		runtime+=GlobalConstant.getSleepTime();
		// frame steps only when accumulated runtime hits an exact multiple of
		// getFrameCount(30)*getSleepTime(). It wraps from 95 back to 1.
		if(runtime%(GlobalConstant.getFrameCount(30)*GlobalConstant.getSleepTime())==0){
			frame++;
			if(frame>95){
				frame=1;
			}
		}
		// While push-back is pending, y moves down by getIncrease(backy) and the same amount is
		// taken off backy. The total move therefore equals what setBack added, and the rise waits
		// until it is drained.
		if(backy>0){
			y+=AlgorithmTool.getIncrease(backy);
			backy-=AlgorithmTool.getIncrease(backy);
		}else{
			if(y>destY){
				
				speed+= (float)a/ GlobalConstant.getFrameCount(1000f);//1000速度单位时间内的自然加速度
				// Within 240 of the target the cap is 2*time_y. Farther away it grows linearly as
				// time_y*(0.5+1.5*d/240), which also gives 2*time_y at d=240. With time_y=48 and
				// d=480 the cap is 48*3.5=168.
				if((y-destY)<240){
					if(speed>time_y*2){
						speed=time_y*2;
					}
				}else{
					if(speed> time_y*(0.5F+((y-destY)*1.5F/240))){
						speed= time_y*(0.5F+((y-destY)*1.5F/240));
					}
				}
				
				y-=(speed/GlobalConstant.getFrameCount(1000f))*1.2;//速度转为单位时间位移，单位时间位移*时间转为总位移
			}else{
				// A step that overshoots the target is corrected on the next run, leaving y
				// exactly at destY.
				y = destY;
			}
		}
		
		
		// y1 is clamped at 724, so the pole stops rising once y passes 754.
		y1 = y-30;
		if(y1<724){
			y1 = 724;
		}
		
		time_y+=(Play.ry_Speed+1)/ GlobalConstant.getFrameCount(1000f);
	}
	
	/**
	 * Only the head and pole use offset and offset1; strip segments are placed at raw x and y.
	 * Each 96-high segment is drawn as two cuts: first the slice starting at frame with height
	 * 96-frame at the segment top, then the slice of height frame just below it. Stepping frame
	 * therefore scrolls the pattern with wraparound.
	 */
	public void draw(Canvas canv,float offset,float offset1){

		//每段分上下两块绘制，随frame变化形成滚动效果
		matrix.setTranslate(x/GlobalConstant.isAnotherScaleMode(0)
				, y/GlobalConstant.isAnotherScaleMode(1));
		matrix.postScale(1, 1, x/GlobalConstant.isAnotherScaleMode(0)
				,y/GlobalConstant.isAnotherScaleMode(1));
		ImageTool.drawCutImage_paintAndMatrix(canv, is_alone?374:205, 0 //上
		, frame*1, 116, 96-frame*1, paint, matrix);
		matrix.setTranslate(x/GlobalConstant.isAnotherScaleMode(0)
				, (y+ (96-frame)*1)/GlobalConstant.isAnotherScaleMode(1));
		matrix.postScale(1, 1, x/GlobalConstant.isAnotherScaleMode(0)
				,y/GlobalConstant.isAnotherScaleMode(1));
		ImageTool.drawCutImage_paintAndMatrix(canv, is_alone?374:205, 0
				, 0, 116, frame*1, paint, matrix);
			// Extra segments are added 96 apart as the piece rises. Each threshold is 754 minus
			// that segment's offset, so the strip reaches down to about 754. For y=500, the first
			// two extra segments draw, at 596 and 692.
			if(y<658){
				matrix.setTranslate(x/GlobalConstant.isAnotherScaleMode(0)
						, (y+96)/GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(1, 1, x/GlobalConstant.isAnotherScaleMode(0)
						,y/GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawCutImage_paintAndMatrix(canv, is_alone?374:205, 0//上
						, frame*1, 116, 96-frame*1, paint, matrix);
				matrix.setTranslate(x/GlobalConstant.isAnotherScaleMode(0)
						, (y+96+ (96-frame)*1)/GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(1, 1, x/GlobalConstant.isAnotherScaleMode(0)
						,y/GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawCutImage_paintAndMatrix(canv, is_alone?374:205, 0
						, 0, 116, frame*1, paint, matrix);
			}
			if(y<562){
				matrix.setTranslate(x/GlobalConstant.isAnotherScaleMode(0)
						, (y+192)/GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(1, 1, x/GlobalConstant.isAnotherScaleMode(0)
						,y/GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawCutImage_paintAndMatrix(canv, is_alone?374:205, 0//上
						, frame*1, 116, 96-frame*1, paint, matrix);
				matrix.setTranslate(x/GlobalConstant.isAnotherScaleMode(0)
						, (y+192+ (96-frame)*1)/GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(1, 1, x/GlobalConstant.isAnotherScaleMode(0)
						,y/GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawCutImage_paintAndMatrix(canv, is_alone?374:205, 0
						, 0, 116, frame*1, paint, matrix);
			}
			if(y<466){
				matrix.setTranslate(x/GlobalConstant.isAnotherScaleMode(0)
						, (y+288)/GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(1, 1, x/GlobalConstant.isAnotherScaleMode(0)
						,y/GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawCutImage_paintAndMatrix(canv, is_alone?374:205, 0//上
						, frame*1, 116, 96-frame*1, paint, matrix);
				matrix.setTranslate(x/GlobalConstant.isAnotherScaleMode(0)
						, (y+288+ (96-frame)*1)/GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(1, 1, x/GlobalConstant.isAnotherScaleMode(0)
						,y/GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawCutImage_paintAndMatrix(canv, is_alone?374:205, 0
						, 0, 116, frame*1, paint, matrix);
			}
			if(y<370){
				matrix.setTranslate(x/GlobalConstant.isAnotherScaleMode(0)
						, (y+384)/GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(1, 1, x/GlobalConstant.isAnotherScaleMode(0)
						,y/GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawCutImage_paintAndMatrix(canv, is_alone?374:205, 0//上
						, frame*1, 116, 96-frame*1, paint, matrix);
				matrix.setTranslate(x/GlobalConstant.isAnotherScaleMode(0)
						, (y+384+ (96-frame)*1)/GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(1, 1, x/GlobalConstant.isAnotherScaleMode(0)
						,y/GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawCutImage_paintAndMatrix(canv, is_alone?374:205, 0
						, 0, 116, frame*1, paint, matrix);
			}
		
		// The head is drawn 20 above y through setMatrix1. As with the strip, is_alone picks the
		// image.
		setMatrix1(x+offset,y+offset1);
		ImageTool.drawImage_paintAndMatrix(canv, is_alone?373:204, paint, matrix);
		
		//绘制杆子
		setMatrix(x+offset,y+offset1);
		ImageTool.drawImage_paintAndMatrix(canv, is_alone?372:203, paint, matrix);
		
	}
	
	/**
	 * Translates to (x,y) converted through isAnotherScaleMode and rotates by rotateAngle about
	 * that point. The postScale(1,1) leaves the matrix unchanged.
	 */
	public void setMatrix2(float x, float y) {
		matrix.setTranslate(x/GlobalConstant.isAnotherScaleMode(0)
				, y/GlobalConstant.isAnotherScaleMode(1));
		
		//设置缩放
		matrix.postScale(1, 1, x/ GlobalConstant.isAnotherScaleMode(0)
				,y/GlobalConstant.isAnotherScaleMode(1));
		
		
		matrix.postRotate(rotateAngle, x/GlobalConstant.isAnotherScaleMode(0)
				,y/GlobalConstant.isAnotherScaleMode(1));
	}

	/**
	 * Same as setMatrix2, except the image sits 20 units above y while the scale and rotation
	 * pivot stays at y.
	 */
	public void setMatrix1(float x, float y) {
		matrix.setTranslate(x/GlobalConstant.isAnotherScaleMode(0)
				, (y-20)/GlobalConstant.isAnotherScaleMode(1));
		
		//设置缩放
		matrix.postScale(1, 1, x/ GlobalConstant.isAnotherScaleMode(0)
				,y/GlobalConstant.isAnotherScaleMode(1));
		
		
		matrix.postRotate(rotateAngle, x/GlobalConstant.isAnotherScaleMode(0)
				,y/GlobalConstant.isAnotherScaleMode(1));
	}
	
	/**
	 * Vertical placement comes from the field y1, not the y parameter. The vertical offset passed
	 * by draw therefore only moves the pivot.
	 */
	public void setMatrix(float x, float y) {
		matrix.setTranslate(x/GlobalConstant.isAnotherScaleMode(0)
				, y1/GlobalConstant.isAnotherScaleMode(1));
		
		//设置缩放
		matrix.postScale(1, 1, x/ GlobalConstant.isAnotherScaleMode(0)
				,y/GlobalConstant.isAnotherScaleMode(1));
		
		
		matrix.postRotate(rotateAngle, x/GlobalConstant.isAnotherScaleMode(0)
				,y/GlobalConstant.isAnotherScaleMode(1));
	}

	/**
	 * Queues y units of downward push-back. Zeroing speed makes the rise restart from rest once
	 * the push-back is drained.
	 */
	public void setBack(float y) {
		backy+=y;
		speed=0;
	}
	
	
	
}
