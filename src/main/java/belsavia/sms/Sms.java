/*
 * Shows a popup that grows from 1% scale to full size, spins three turns and fades in over the
 * frames of 300 ms, then reacts to taps. sendSms is the static entry point. It returns at once
 * while isInSms is set, saves whenever it raises one of the two tip flags, records the kind, and
 * switches the game to state 11. The first tap swaps the popup image from 65 to 66, and each later
 * tap sends message 8 to InfoTool.handler. The static flags and times are exposed through static
 * accessors.
 */
package belsavia.sms;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

import belsavia.base.BaseCanvas;
import belsavia.expand.menu.SimpleMenu;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.InfoTool;

import garvilix.GameCanvas;

public class Sms extends SimpleMenu {
	
	/**
	 * Popup kinds for sendSms; draw treats all three the same.
	 */
	public static final byte SMS_ACTIVE = 0;
	public static final byte SMS_ACTIVE2 = 1;
	public static final byte SMS_ACTIVE_HS = 2;
	
	private short[] usingIndex = new short[1];
	private boolean[] usingBoolean = new boolean[1];
	
	private float scale ;
	private int rotate ;
	private int alpha ;
	Paint paint;
	Matrix matrix;
	
	/**
	 * Re-entry guard: sendSms sets it, and only setInSms clears it.
	 */
	private static boolean isInSms = false;
	private static boolean isTipActive = false;
	private static boolean isTipActiveHS = false;
	private static byte smsIndex;
	private static long startTimeHS = 0;
	
	/**
	 * 0 shows image 65 and 1 shows image 66; onUp moves it from 0 to 1 and never back.
	 */
	private int next;
	
	/**
	 * getSmsSuccess returns this array itself, so writes through it change the shared value.
	 */
	private static boolean[] smsSuccess = new boolean[]{true};

	
	
	public Sms(){
		setCleanBeforeMenu(false);
		scale = 0.01f;
		rotate = 0;
		alpha = 0;
		paint = new Paint();
		matrix = new Matrix();
		usingIndex = new short[1];
		usingBoolean = new boolean[1];
		next = 0;
	}
	
	public static void sendSms(byte index){
		if(isInSms)
			return;
		else
			isInSms = !isInSms;
		// SMS_ACTIVE2 raises no tip flag and causes no save.
		if(Sms.SMS_ACTIVE == index && !isTipActive){
			isTipActive = !isTipActive;
			BaseCanvas.save();
		}
		if(Sms.SMS_ACTIVE_HS == index && !isTipActiveHS){
			isTipActiveHS = !isTipActiveHS;
			BaseCanvas.save();
		}
		Sms.smsIndex = index;
		GameCanvas.setState((byte) 11);
	}
	
	@Override
	public void run() {
		super.run();
			// Each value moves a fixed share toward its end value and is clamped; rotate steps by
			// integer 1080 / frames, so with 7 frames it steps 154, reaches 1078, and clamps to
			// 1080 on the next step.
			scale += (((0.99f)/GlobalConstant.getFrameCount(300)));
			if(scale > 1){
				scale = 1;
			}
			rotate += 1080/GlobalConstant.getFrameCount(300);
			if(rotate>1080){
				rotate = 1080;
			}
			alpha += 255/GlobalConstant.getFrameCount(300);
			if(alpha > 255){
				alpha = 255;
			}
			// Only after all three reach their clamped values does usingIndex bounce between 0 and
			// 255 in steps of 10, e.g. 250 goes to 260, is clamped to 255 and turns back down.
			if(scale == 1&&rotate == 1080&&alpha == 255){
				if(usingBoolean[0]==false){
					usingIndex[0]+=10;
					if(usingIndex[0]>255){
						usingIndex[0] = 255;
						usingBoolean[0]=!usingBoolean[0];
					}
					
				}else{
					
					usingIndex[0]-=10;
					if(usingIndex[0]<0){
						usingIndex[0] =0;
						usingBoolean[0]=!usingBoolean[0];
					}
					
				}
				
			}
	}
	public static byte getSmsIndex() {
		return smsIndex;
	}
	public static boolean isInSms() {
		return isInSms;
	}
	public static boolean isTipActive() {
		return isTipActive;
	}
	public static boolean isTipActiveHS() {
		return isTipActiveHS;
	}
	public static void setSmsIndex(byte smsIndex) {
		Sms.smsIndex = smsIndex;
	}
	public static void setInSms(boolean isInSms) {
		Sms.isInSms = isInSms;
	}
	public static void setTipActive(boolean isTipActive) {
		Sms.isTipActive = isTipActive;
	}
	public static void setTipActiveHS(boolean isTipActiveHS) {
		Sms.isTipActiveHS = isTipActiveHS;
	}
	public static boolean[] getSmsSuccess() {
		return smsSuccess;
	}
	public static long getStartTimeHS() {
		return startTimeHS;
	}
	public static void setStartTimeHS(long startTimeHS) {
		Sms.startTimeHS = startTimeHS;
	}
	
	@Override
	protected boolean keyDown(int key_event) {
		return false;
	}

	@Override
	public boolean onDown(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onMove(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onUp(MotionEvent event) {
		switch(next){
		case 0:
			next++;
			break;
		case 1:
			InfoTool.handler.sendEmptyMessage(8);
			break;
		}
		return false;
	}

	@Override
	public void draw(Canvas canvas, float ownerX, float ownerY) {
		// setTranslate resets the matrix each frame, then scale and rotate are applied about the
		// screen centre, with each coordinate divided by isAnotherScaleMode for its axis.
		matrix.setTranslate((ownerX+x+(GlobalConstant.getScreenWidth()/2)-240)/GlobalConstant.isAnotherScaleMode((byte)0),
				(ownerY+y+(GlobalConstant.getScreenHeight()/2)-427)/GlobalConstant.isAnotherScaleMode((byte)1));
		matrix.postScale(scale, scale,
				((ownerX+x+(GlobalConstant.getScreenWidth()/2)))/GlobalConstant.isAnotherScaleMode((byte)0),
				(((ownerY+y+(GlobalConstant.getScreenHeight()/2)))/GlobalConstant.isAnotherScaleMode((byte)1)));
		matrix.postRotate(rotate,
				((ownerX+x+(GlobalConstant.getScreenWidth()/2)))/GlobalConstant.isAnotherScaleMode((byte)0),
				((ownerY+y+(GlobalConstant.getScreenHeight()/2)))/GlobalConstant.isAnotherScaleMode((byte)1));
		paint.setAlpha(alpha);
		// Any smsIndex other than the three kinds draws nothing.
		switch(smsIndex) {
		case SMS_ACTIVE :
		case SMS_ACTIVE2 :
		case SMS_ACTIVE_HS :
		switch(next){
		case 0:
		ImageTool.drawImage_paintAndMatrix(canvas, 65, paint, matrix);
		paint.setAlpha(255);
		break;
		case 1:
		ImageTool.drawImage_paintAndMatrix(canvas, 66, paint, matrix);
		paint.setAlpha(255);
		break;
		}
		break;
		}
		paint.setAlpha(255);
	}

}
