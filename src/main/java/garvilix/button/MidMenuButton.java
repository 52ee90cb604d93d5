/*
 * Main-menu button that slides into place, can play a squash-and-wobble scale animation, and on a
 * completed tap runs one of eight actions chosen by its type (0–7). run() is called each frame. It
 * advances the slide for the button's type, then turns a pending choice into its action.
 * checkTouch() sets the pressed or unpressed state from touch events and marks the choice when the
 * finger lifts over the button. It also handles the two confirmation zones while the static isBack
 * or isNew flag is set. draw() paints a fixed image for each type at fixed screen positions.
 */
package garvilix.button;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

import belsavia.base.BaseCanvas;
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
import garvilix.menu.MidMenu;
import garvilix.menu.Play;
import garvilix.menu.PlayTip;

public class MidMenuButton extends SimpleButton {
	public final byte STATE_UNPRESSED = 0;
	public final byte STATE_PRESSED = 1;

	private MidMenu midMenu;

	/**
	 * Slide counters: uix starts at 425 and drops by 20 per frame in run(). uix1, uix2 and uix4
	 * only start dropping once uix passes their thresholds, which staggers the slide.
	 */
	private int ui;
	private int uix;
	private int uix1;
	private int uix2;
	private int uix3;
	private int uix4;
	private int uix5;
	private int uiy;
	private BaseState baseState;
	private Matrix matrix;
	private float pivotX, pivotY;
	/**
	 * Animation phase, starting at -1. Types 0–4 slide at 0, squash at 1, wobble at 2 and rest at
	 * 3. Types 5–7 move whatever the step is and set 3 on arrival.
	 */
	private byte step;

	//指标
	private short[] usingIndex = new short[2];
	/**
	 * usingIndex[0] counts frames or bounces in the current phase, and usingIndex[1] counts the
	 * six frames of one wobble half. usingBoolean[0] picks which half runs. scaleIndex holds the x
	 * and y scale, where 1 is normal size.
	 */
	private boolean[] usingBoolean = new boolean[1];
	private float[] scaleIndex = new float[2];

	private float dx, dy; 	//目的地

	private boolean isShake;
	/**
	 * Both flags are static and shared by all instances. Each marks an open confirmation that
	 * every instance's checkTouch acts on.
	 */
	public static boolean isBack;
	public static boolean isNew;

	private boolean isui;
	Paint paint;

	public MidMenuButton(MidMenu midMenu, float x, float y, int width, int height, float destX, float destY, int arrayID, int type, boolean isFront) {
		super(x, y, width, height);
		this.midMenu = midMenu;

		setStartX(x);
		setStartY(y);
		setArrayID((byte) arrayID);
		setType((byte) type);
		this.setFront(isFront);
		setVisible(true);
		setCanTouch(true);
		setLock(false);

		this.dx = destX;
		this.dy = destY;
		baseState = new BaseState() {
			protected void initState(byte state) {
			}
		};
		setState(STATE_UNPRESSED);

		this.matrix = new Matrix();
		step = -1;
	    for(int i= 0;i < usingIndex.length; i ++){
	    	usingIndex[i] = 0;
	    }
	    for(int i= 0;i < scaleIndex.length; i ++){

	    	scaleIndex[i] = 1;
	    }
	    this.pivotX = x;
	    this.pivotY = y;
		uix=425;
		uix1=425;
		uix2=425;
		uix3=425;
		uix4=425;
		uix5=425;
		uiy=0;

		// Building any button clears a pending confirmation for all buttons.
		isBack = false;
		isNew = false;
	}

	public void run() {
		super.run();
		baseState.run();
		// Once uix reaches 155 it is pinned there. Stepping by 20 from 425 gives 165 and then 145,
		// so uix holds 145 for one frame before it is set back to 155.
		if(uix<=155){
			uix=155;
		}else{
			uix=uix-20;
			// uix1 starts moving when uix is 305, the first value at or below 321. uix2 starts at
			// 245 and uix4 at 185. Each then falls 20 per frame until uix is pinned.
			if(uix<=321){
				uix1=uix1-20;
			}
			if(uix<=260){
				uix2=uix2-20;
			}
			if(uix<=198){
				uix4=uix4-20;
			}


		}
		switch(getType()) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		// Slides left in growing steps of 50, 55, 60 and so on. On passing dx the button snaps to
		// dx and jumps straight to rest at step 3. If x is already at or left of dx, nothing
		// changes and step stays 0.
		if(step == 0) {
			if(x > dx) {
				x -= usingIndex[0] + 50;
				usingIndex[0] += 5;
				setPosition(x, y);
				if(x <= dx) {

					setPosition(dx, y);
					// The pivot for later scaling sits 148 to the left of the current x.
					pivotX = x - 148;
					usingIndex[0] = 0;
					usingBoolean[0] = false;
					step = 3;
				}
			}
		} else if (step == 1) {
			// Squash half: on frames 0–4 the x scale shrinks and y grows, going 0.65/1.7,
			// 0.57/1.86, 0.53/1.94, 0.51/1.98, then 0.5/2.0. Frame 5 only counts. The clamps hold
			// those limits against float error.
			if(!usingBoolean[0]) {
				switch(usingIndex[0]) {
				case 0:
					scaleIndex[0] -= 0.35f;
					scaleIndex[1] += 0.7f;
					AudioTool.setSE((byte) 11);
					break;
				case 1:
					scaleIndex[0] -= 0.08f;
					scaleIndex[1] += 0.16f;
					break;
				case 2:
					scaleIndex[0] -= 0.04f;
					scaleIndex[1] += 0.08f;
					break;
				case 3:
					scaleIndex[0] -= 0.02f;
					scaleIndex[1] += 0.04f;
					break;
				case 4:
					scaleIndex[0] -= 0.01f;
					scaleIndex[1] += 0.02f;
					break;
				}
				if(scaleIndex[0] < 0.5f) {
					scaleIndex[0] = 0.5f;
				}
				if(scaleIndex[1] > 2.0f) {
					scaleIndex[1] = 2.0f;
				}
				usingIndex[0]++;
				if(usingIndex[0] > 5) {
					usingIndex[0] = 0;
					usingBoolean[0] = !usingBoolean[0];
				}
			} else {
				// Recovery half: x grows by 0.5 in total and y falls by 1.0 in total, bringing
				// 0.5/2.0 back to 1/1.
				switch(usingIndex[0]) {
				case 0:
					scaleIndex[0] += 0.3f / 4.0f;
					scaleIndex[1] -= 0.6f / 4.0f;
					break;
				case 1:
					scaleIndex[0] += 0.3f / 4.0f;
					scaleIndex[1] -= 0.6f / 4.0f;
					break;
				case 2:
					scaleIndex[0] += 0.4f / 4.0f;
					scaleIndex[1] -= 0.8f / 4.0f;
					break;
				case 3:
					scaleIndex[0] += 0.4f / 4.0f;
					scaleIndex[1] -= 0.8f / 4.0f;
					break;
				case 4:
					scaleIndex[0] += 0.6f / 4.0f;
					scaleIndex[1] -= 1.2f / 4.0f;
					break;
				}
				if(scaleIndex[0] > 1.0f) {
					scaleIndex[0] = 1.0f;
				}
				if(scaleIndex[1] < 1.0f) {
					scaleIndex[1] = 1.0f;
				}
				usingIndex[0]++;
				// After frame 5 the wobble starts with a fresh six-frame half, and the pivot moves
				// to the current x.
				if(usingIndex[0] > 5) {
					usingIndex[0] = 0;
					usingIndex[1] = 6;
					step++;
					pivotX = x;
					usingBoolean[0] = false;
				}
			}
		} else if(step == 2) {
			// Wobble: in bounce n (usingIndex[0], 0–3), each six-frame half moves x by 0.3 −
			// n·0.2/3 in total, so 0.3, 0.233, 0.167 and 0.1. y moves by half that in the opposite
			// direction, and the second half undoes the first.
			if(!usingBoolean[0]) {
				scaleIndex[0] += (0.3f - usingIndex[0] * 0.2f / 3) / 6;
				scaleIndex[1] -= (0.15f - usingIndex[0] * 0.1f / 3) / 6;
				usingIndex[1]--;
				if(usingIndex[1] <= 0) {
					usingIndex[1] = 6;
					usingBoolean[0] = !usingBoolean[0];
				}
			} else {
				scaleIndex[0] -= (0.3f - usingIndex[0] * 0.2f / 3) / 6;
				scaleIndex[1] += (0.15f - usingIndex[0] * 0.1f / 3) / 6;
				usingIndex[1]--;
				if(usingIndex[1] <= 0) {
					usingIndex[1] = 6;
					usingBoolean[0] = !usingBoolean[0];
					usingIndex[0]++;
				}
			}
			// After four bounces the scale is set to exactly 1, which removes float drift, and the
			// button rests.
			if(usingIndex[0] > 3) {
				step++;
				scaleIndex[0] = 1;
				scaleIndex[1] = 1;
			}
		}
			break;
		case 5:
		case 6:
		case 7:
			// Types 5–7 move only vertically toward dy at speed 20. Arrival requires y to equal dy
			// exactly.
			float[] temp = AlgorithmTool.pointToPoint(x, y, dx, dy, 20);
			setPosition(x, temp[1]);
			if(y == dy) {
				if(step!=3)
				{
					step=3;
				}
				// 每隔一段时间随机抖动一次
				if(getType() == 7) {
					// When the run time is an exact multiple of this period, a 50% roll starts a
					// shake. That shake triggers no action because isChoose() is false.
					if(getRunTime() % (GlobalConstant.getSleepTime() * GlobalConstant.getFrameCount(3000)) == 0) {
						if(AlgorithmTool.getRandomInt(100) < 50) {
							if(!isShake) {
								isShake = !isShake;
								usingBoolean[0] = false;
								usingIndex[0] = 0;
								usingIndex[1] = 6;
							}
						}
					}
				}
			}
			break;
		}

		if(isChoose()) {
			if(!isShake) {
				isShake = !isShake;
				usingBoolean[0] = false;
				usingIndex[0] = 0;
				usingIndex[1] = 6;
			}
		}

		if(isShake) {
			// usingIndex[0] is forced to 3, so the test below always passes and the shake ends in
			// the frame it starts. If the button was chosen, its action runs once and the choice
			// is cleared.
			usingIndex[0] = 3;
			if(usingIndex[0] > 2) {
				scaleIndex[0] = 1;
				scaleIndex[1] = 1;
				isShake = !isShake;
				if(isChoose()) {
					setChoose(!isChoose());
					switch(getType()) {
					case 0:
						if(!midMenu.isExit()) {
							midMenu.setExit(!midMenu.isExit());
							midMenu.setSelectIndex((byte) 0);
						}
						if(GameCanvas.getMode() == 1) {
							AudioTool.setBGM((byte) 2);

						} else {
							AudioTool.setBGM((byte) 1);
						}
						break;
					case 1:
						// Types 1 and 4 only open a confirmation; checkTouch carries it out.
						isNew = true;
						break;
					case 2:
						LogTool.logD("ST_HELP");
						GameCanvas.setState((byte) 6);
						break;
					case 3:
						LogTool.logD("ST_ABOUT");
						GameCanvas.setState((byte) 7);
						break;
					case 4:
						isBack = true;
						break;
					case 5:
						// BGM and SE toggle separately between 0 and 1, so when they differ they
						// swap: BGM 0 with SE 1 becomes BGM 1 with SE 0.
						if(BaseCanvas.getBGMVolume() != 0) {
							BaseCanvas.setBGMVolume(0);
						} else {
							BaseCanvas.setBGMVolume(1);
						}
						if(BaseCanvas.getSEVolume() != 0) {
							BaseCanvas.setSEVolume(0);
						} else {
							BaseCanvas.setSEVolume(1);
						}
						break;
					case 6:
						if(BaseCanvas.getSEVolume() != 0) {
							BaseCanvas.setSEVolume(0);
						} else {
							BaseCanvas.setSEVolume(1);
						}
						break;
					case 7:
						// If the first Sms success flag is set, the canvas switches to state 10
						// and shows tip 15 with choice 2. Otherwise message 13 is sent through
						// InfoTool.info.
						if(Sms.getSmsSuccess()[0]){
							GameCanvas.baseState.setState((byte) 10);
							PlayTip.setTipIndex(15);
							PlayTip.choose = 2;
						}else {
							InfoTool.info.sendEmptyMessage(13);
						}
						break;
					}
				}
			}
		}
	}

	public void draw(Canvas canvas, float ddx, float ddy) {
		// ddx, ddy, the button position and scaleIndex play no part here. Types 3 and 6 draw
		// nothing, and type 5 picks its image by whether BGM is muted.
		if(isFront()) {
			switch (getType()) {
			case 0:
				ImageTool.drawImage(canvas, 290, AlgorithmTool.getScreenWidth() / 2, 500, (byte) 3);
				break;
			case 1:
				ImageTool.drawImage(canvas, 291, AlgorithmTool.getScreenWidth() / 2, 350, (byte) 3);
				break;
			case 2:
				ImageTool.drawImage(canvas, 140, AlgorithmTool.getScreenWidth() - 30 - 415, AlgorithmTool.getScreenHeight() - 30,
						(byte) 3);
				break;
			case 4:
				ImageTool.drawImage(canvas, 292, AlgorithmTool.getScreenWidth() / 2, 650, (byte) 3);
				break;
			case 5:
				ImageTool.drawImage(canvas, BaseCanvas.getBGMVolume() == 0 ? 109 : 110,
						AlgorithmTool.getScreenWidth() - 30 - 415, AlgorithmTool.getScreenHeight() - 100, (byte) 3);
				break;
			case 6:
				break;
			case 7:
				ImageTool.drawImage(canvas, 278, AlgorithmTool.getScreenWidth()/2, 200, (byte) 3);
				break;
			}


		} else {
			switch (getType()) {
			case 0:
				break;
			}

		}
	}

	public boolean checkTouch(MotionEvent event) {
		if(isCanTouch() && !isLock() && isFront()) {
			// Touch coordinates are scaled into game space before every hit test.
			setTouchX(event.getX() * GlobalConstant.getCrossScale());
			setTouchY(event.getY() * GlobalConstant.getVerticalScale());
			switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if(AlgorithmTool.isHit_pointToRectangle(getTouchX(), getTouchY(), x, y, width, height, 3)) {
					if(this.getState() == STATE_UNPRESSED) {
						this.setTempState(STATE_PRESSED);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				// A tap counts only when the finger lifts over the button while it is pressed. The
				// action itself runs later in run().
				if(AlgorithmTool.isHit_pointToRectangle(getTouchX(), getTouchY(), x, y, width, height, 3)) {
					if(this.getState() == STATE_PRESSED) {
						this.setTempState(STATE_UNPRESSED);
						if(!isChoose()) {
							setChoose(!isChoose());
						}
						AudioTool.setSE((byte) 11);
					}
				}
				// The confirmation zones are 117×67 rectangles at y 400, placed at half the screen
				// width minus 100 to confirm and plus 100 to cancel. Every instance that receives
				// the event runs these checks.
				if(isBack) {
					if(AlgorithmTool.isHit_pointToRectangle(getTouchX(), getTouchY(),
							AlgorithmTool.getScreenWidth() / 2 - 100, 400, 117, 67, 3)) {
						GameCanvas.setState((byte) 3);
						AudioTool.setBGM((byte) 0);
						// In mode 0 with VERSION above 0, a save flag is set: setModeSave2 when
						// Play.is_bs is true, setModeSave otherwise. BaseCanvas.save() then runs
						// in every mode.
						if(GameCanvas.getMode() == 0 && GlobalConstant.VERSION > 0) {
							if(Play.is_bs) {
								GameCanvas.setModeSave2(true);
							} else {
								GameCanvas.setModeSave(true);
							}
						}
						BaseCanvas.save();
					}
					if(AlgorithmTool.isHit_pointToRectangle(getTouchX(), getTouchY(),
							AlgorithmTool.getScreenWidth() / 2 + 100, 400, 117, 67, 3)) {
						isBack = false;
					}
				}
				if(isNew) {
					if(AlgorithmTool.isHit_pointToRectangle(getTouchX(), getTouchY(), AlgorithmTool.getScreenWidth() / 2 - 100, 400, 117, 67, 3)) {
						GameCanvas.setNewGame(true);
						LogTool.logD("ST_PLAY");
						GameCanvas.setState((byte) 4);
					}
					if(AlgorithmTool.isHit_pointToRectangle(getTouchX(), getTouchY(), AlgorithmTool.getScreenWidth() / 2 + 100, 400, 117, 67, 3)) {
						isNew = false;
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Dragging back onto the button presses it again.
				if(AlgorithmTool.isHit_pointToRectangle(getTouchX(), getTouchY(), x, y, width, height, 3)) {
					if(this.getState() == STATE_UNPRESSED) {
						this.setTempState(STATE_PRESSED);
					}
				} else { //移出按钮区域
					if(this.getState() == STATE_PRESSED) {
						this.setTempState(STATE_UNPRESSED);
					}
				}
				break;
			}
		}

		// Always returns false, so the event is never reported as consumed.
		return false;
	}

	public void setState(byte state) {
		baseState.setState(state);
	}

	protected void setTempState(byte tempState){
		baseState.setTempState(tempState);
	}

	protected byte getState(){
		return baseState.getState();
	}

	public byte getStep() {
		return step;
	}

	/**
	 * For types 0–4, setStep is the only way out of -1 and the only way into step 1.
	 */
	public void setStep(byte step) {
		this.step = step;
	}
}
