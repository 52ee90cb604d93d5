/*
 * A tappable game button that turns a touch release into a game action picked by its type byte,
 * and draws a per-type image. checkTouch() tracks pressed and unpressed in an internal BaseState
 * and, on a release inside the hit rectangle, raises the choose flag. run(), called each frame,
 * consumes that flag, resets the scale and runs the action for the type. draw() renders through
 * one shared Matrix, and types 7 and 8 add an expanding or rotating halo. Nothing happens on
 * release itself; the action waits for the next run().
 */
package garvilix.button;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

import belsavia.base.BaseMenu;
import belsavia.base.BaseState;
import belsavia.expand.button.SimpleButton;
import belsavia.sms.Sms;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.InfoTool;
import belsavia.tools.LogTool;

import garvilix.GameCanvas;
import garvilix.menu.MidFree;
import garvilix.menu.Play;
import garvilix.menu.PlayTip;

/**
 * 游戏公用按钮
 *
 */
public class CommonButton extends SimpleButton {

	/** 按钮状态 */
	public final byte STATE_UNPRESSED = 0;
	public final byte STATE_PRESSED = 1;

	private short[] usingIndex;
	private boolean[] usingBoolean;
	/**
	 * X and Y scale factors applied about the pivot in draw(); run() sets both back to 1.0 when an
	 * action fires.
	 */
	private float[] scaleIndex;

	BaseMenu baseMenu;
	Paint paint;
	BaseState baseState;

	private boolean isShake; // 控制点击后的缩放
	/**
	 * Scale and rotation centre, fixed at the start position; draw() adds the draw offset to it.
	 */
	private float pivotX;
	private float pivotY;
	private Matrix matrix;
	/**
	 * Degrees, advanced by run() and read only by the type 8 halo.
	 */
	private int angle;

	public CommonButton(BaseMenu baseMenu, float startX, float startY,
			int width, int height, int index, int type, boolean isVisible) {
		super(startX, startY, width, height);

		this.baseMenu = baseMenu;
		paint = new Paint();
		setStartX(startX);
		setStartY(startY);
		setArrayID((byte) index);
		setType((byte) type);
		setFront(true);
		setVisible(isVisible);
		setCanTouch(true);
		setLock(false);
		// initState is empty, so state changes run no entry code and the state only feeds the
		// touch logic.
		baseState = new BaseState() {

			@Override
			protected void initState(byte state) {
			}
		};
		// Must follow the baseState assignment, since setState delegates to it and would throw on
		// a null field.
		setState(STATE_UNPRESSED);
		matrix = new Matrix();
		
		
		usingIndex = new short[2];
		usingBoolean = new boolean[1];
		for (int i = 0; i < usingIndex.length; i++) {
			usingIndex[i] = 0;
		}

		scaleIndex = new float[2];
		for (int i = 0; i < scaleIndex.length; i++) {
			scaleIndex[i] = 1.0f;
		}

		this.pivotX = startX;
		this.pivotY = startY;

	}

	@Override
	public void run() {
		super.run();
		baseState.run();
		// Consumes a click raised by checkTouch on ACTION_UP.
		if (isChoose()) {
			if (!isShake) {
				isShake = !isShake;
				usingBoolean[0] = false;
				usingIndex[0] = 0;
				usingIndex[1] = 6;
			}
			// Clearing the flag here means one release triggers one action, not one per frame.
			setChoose(!isChoose());
		}

		// 3 degrees per call, so a full turn takes 120 calls; it resets to 0 on reaching 360.
		angle += 3;
		if (angle >= 360) {
			angle = 0;
		}

		if (isShake) {
			// With index 0 set to 3 just before the test, the branch is taken in the same call
			// that began the shake.
			usingIndex[0] = 3;
			if (usingIndex[0] > 2) {
				isShake = !isShake;
				scaleIndex[0] = 1.0f;
				scaleIndex[1] = 1.0f;
				
				switch (getType()) {
				// 中途菜单
				case 0:
					LogTool.logD("ST_MID_MENU");
					if(Play.isMid){
						GameCanvas.setState((byte)5);
					}
					break;
				// 继续游戏
				case 1:
					// Reads the first entry of the Sms success array; when false, message 13 goes
					// to the InfoTool handler instead.
					if(Sms.getSmsSuccess()[0]){
						switch (GlobalConstant.VERSION) {
						default:
							GameCanvas.baseState.setState((byte)10);
							PlayTip.setTipIndex(17);
							break;
						}
					}else{
						InfoTool.info.sendEmptyMessage(13);
					}
					break;
					
				// 退出游戏
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
					// The isExit guard makes setExit(!isExit()) always set true, so repeated taps
					// start the exit and BGM change only once.
					if (baseMenu != null && !baseMenu.isExit()) {
						baseMenu.setExit(!baseMenu.isExit());
						AudioTool.setBGM((byte) 0);

					}
					break;
					
				// 免费工具包1
				case 7:
					MidFree.bagType = 1;
					MidFree.is_bag_tapped = true;
					break;
				// 免费工具包2
				case 8:
					MidFree.bagType = 2;
					MidFree.is_bag_tapped = true;
					break;
				}
			}
		}

	}

	@Override
	public void draw(Canvas g, float offsetX, float offsetY) {
		if (isVisible()) {
			switch (getType()) {
			case 0:
				// Translation subtracts a per-type constant from the offset position, and each
				// axis is divided by isAnotherScaleMode for axis 0 or 1.
				matrix.setTranslate((x + offsetX - 41) / GlobalConstant.isAnotherScaleMode(0), (y + offsetY - 40.0f)
						/ GlobalConstant.isAnotherScaleMode(1));
				// Scales about the offset pivot, divided the same way so pivot and translation
				// share one coordinate space.
				matrix.postScale(scaleIndex[0], scaleIndex[1], (offsetX + pivotX) / GlobalConstant.isAnotherScaleMode(0),
						(offsetY + pivotY) / GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawImage_paintAndMatrix(g, 142, paint, matrix);
				break;
				
			case 1:
				matrix.setTranslate((x + offsetX - 58) / GlobalConstant.isAnotherScaleMode(0), (y + offsetY - 41.0f)
						/ GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(scaleIndex[0], scaleIndex[1], (offsetX + pivotX) / GlobalConstant.isAnotherScaleMode(0),
						(offsetY + pivotY) / GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawImage_paintAndMatrix(g, 143, paint, matrix);
				break;
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				matrix.setTranslate((x + offsetX - 41) / GlobalConstant.isAnotherScaleMode(0), (y + offsetY - 40.0f + 3 + 15)
						/ GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(scaleIndex[0], scaleIndex[1], (offsetX + pivotX) / GlobalConstant.isAnotherScaleMode(0),
						(offsetY + pivotY) / GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawImage_paintAndMatrix(g, 117, paint, matrix);
				break;
			// 免费工具包1，带扩散光圈
			case 7:
				matrix.setTranslate((x + offsetX - 105) / GlobalConstant.isAnotherScaleMode(0), (y + offsetY - 91.0f)
						/ GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(scaleIndex[0], scaleIndex[1], (pivotX+offsetX) / GlobalConstant.isAnotherScaleMode(0),
						(pivotY+offsetY) / GlobalConstant.isAnotherScaleMode(1));
				// The base image uses MidFree's paint, so the halo alpha set next does not touch
				// it.
				ImageTool.drawImage_paintAndMatrix(g, 273, MidFreeButton.midFree.getPaint(), matrix);
				// Fades over a 450-tick cycle: with getRunTime() % 450 at 0 alpha is 102, at 225
				// it is 51, near 449 it nears 0.
				paint.setAlpha((int) ((450.0f - getRunTime() % 450.0f) * 102.0f / 450.0f));
				matrix.setTranslate((x + offsetX - 105) / GlobalConstant.isAnotherScaleMode(0), (y + offsetY - 91.0f)
						/ GlobalConstant.isAnotherScaleMode(1));
				// Grows with the same cycle: at 225 each factor gains 0.5, giving 1.5 at the base
				// scale of 1.0.
				matrix.postScale(scaleIndex[0]+(getRunTime() % 450.0f)/450.0f, scaleIndex[1]+(getRunTime() % 450.0f)/450.0f, (offsetX + pivotX) / GlobalConstant.isAnotherScaleMode(0),
						(offsetY + pivotY) / GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawImage_paintAndMatrix(g, 273, paint, matrix);
				// The paint is shared by every type, so its alpha must go back to 255 before any
				// later draw.
				paint.setAlpha(255);
				break;
				
			// 免费工具包2，带旋转光圈
			case 8:
				matrix.setTranslate((x + offsetX - 163) / GlobalConstant.isAnotherScaleMode(0), (y + offsetY - 148.0f)
						/ GlobalConstant.isAnotherScaleMode(1));
				// The halo is drawn at 0.7 of the button scale, then turned by angle about the
				// same pivot.
				matrix.postScale(scaleIndex[0]*0.7f, scaleIndex[1]*0.7f, (pivotX+offsetX) / GlobalConstant.isAnotherScaleMode(0),
						(pivotY+offsetY) / GlobalConstant.isAnotherScaleMode(1));
				matrix.postRotate(angle, (pivotX+offsetX) / GlobalConstant.isAnotherScaleMode(0),
						(pivotY+offsetY) / GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawImage_paintAndMatrix(g, 210, paint, matrix);
				
				
				matrix.setTranslate((x + offsetX - 105) / GlobalConstant.isAnotherScaleMode(0), (y + offsetY - 91.0f)
						/ GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(scaleIndex[0], scaleIndex[1], (offsetX + pivotX) / GlobalConstant.isAnotherScaleMode(0),
						(offsetY + pivotY) / GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawImage_paintAndMatrix(g, 274, MidFreeButton.midFree.getPaint(), matrix);
				break;
			}
		}
	}

	@Override
	public boolean checkTouch(MotionEvent event) {
		if (!isCanTouch() || isLock() || !isFront()) {
			return false;
		}
		// Touch coordinates are scaled into the same space as getPosition() before the hit test.
		setTouchX(event.getX() * GlobalConstant.getCrossScale());
		setTouchY(event.getY() * GlobalConstant.getVerticalScale());
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			if (AlgorithmTool.isHit_pointToRectangle(getTouchX(), getTouchY(),
					getPosition()[0],
					getPosition()[1], width, height,
					3)) {
				// Only moves unpressed to pressed; the last argument 3 is passed through to the
				// hit test as given.
				if (getState() == STATE_UNPRESSED) {
					setTempState(STATE_PRESSED);
				}
			}

			break;
		case MotionEvent.ACTION_MOVE:

			if (AlgorithmTool.isHit_pointToRectangle(getTouchX(), getTouchY(),
					getPosition()[0],
					getPosition()[1], width, height,
					3)) {
				if (getState() == STATE_UNPRESSED) {
					setTempState(STATE_PRESSED);
				}
			} else {
				// Sliding off the rectangle drops the press, so a later release there raises no
				// click.
				if (getState() == STATE_PRESSED) {
					setTempState(STATE_UNPRESSED);
				}
			}
			break;
		case MotionEvent.ACTION_UP:

			if (AlgorithmTool.isHit_pointToRectangle(getTouchX(), getTouchY(),
					getPosition()[0],
					getPosition()[1], width, height,
					3)) {
				if (getState() == STATE_PRESSED) {
					setTempState(STATE_UNPRESSED);
					// The action does not run here; run() picks up this flag on its next call.
					if (!isChoose()) {
						setChoose(!isChoose());
					}
					AudioTool.setSE((byte) 11);
				}
			}
			break;
		}
		// Returns false in every case, so callers learn of a click only through the choose flag.
		return false;
	}

	public void setState(byte state) {
		baseState.setState(state);

	}

	protected void setTempState(byte state) {
		baseState.setTempState(state);
	}

	protected byte getState() {
		return baseState.getState();
	}

}
