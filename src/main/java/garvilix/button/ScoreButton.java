/*
 * Score-screen button that slides in horizontally, wobbles after it lands, and then accepts taps
 * that either start a new game (type 0) or leave the score screen (type 1). run() drives the step
 * machine each frame and turns a pending choice into its action. checkTouch() ignores touches
 * until the landing wobble is over. draw() paints the image for the type through a matrix that
 * carries the current scale, using the owning Score's paint.
 */
package garvilix.button;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;

import belsavia.base.BaseState;
import belsavia.expand.button.SimpleButton;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

import garvilix.GameCanvas;
import garvilix.menu.Score;

public class ScoreButton extends SimpleButton {
	public final byte STATE_UNPRESSED = 0;
	public final byte STATE_PRESSED = 1;

	private Score score;

	private BaseState baseState;
	private Matrix matrix;
	private float pivotX, pivotY;
	/**
	 * Phase: -1 is idle until setStep sets 0, 0 is sliding, 1 is wobbling, and 2 or more accepts
	 * touches.
	 */
	private byte step;

	//指标
	private short[] usingIndex = new short[2];
	private boolean[] usingBoolean = new boolean[1];
	private float[] scaleIndex = new float[2];

	private float dx, dy; //目的地

	private boolean isShake;

	public ScoreButton(Score score, float x, float y, int width, int height, float destX, float destY, int arrayID, int type, boolean isFront) {
		super(x, y, width, height);
		this.score = score;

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
	}

	public void run() {
		super.run();
		baseState.run();
		// Slides along x at speed 20 + 4n on frame n, so 24, 28, 32 and so on, while y stays
		// fixed. Arrival requires x to equal dx exactly. The wobble then starts with its pivot at
		// the destination and plays sound 11.
		if(step == 0) {
			usingIndex[0]++;
			float[] temp = AlgorithmTool.pointToPoint(x, y, dx, dy, 20 + usingIndex[0] * 4);
			setPosition(temp[0], y);
			if(x == dx) {
				step++;
				usingIndex[0] = 0;
				usingIndex[1] = 6;
				usingBoolean[0] = false;
				pivotX = dx;
				pivotY = dy;
				AudioTool.setSE((byte) 11);
			}
		} else if(step == 1) {
			// Four-bounce wobble with six-frame halves. Over each half, x moves by 0.3, 0.233,
			// 0.167 or 0.1 and y by half that in the opposite direction. After the last bounce the
			// scale is set to 1 and step reaches 2.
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
			if(usingIndex[0] > 3) {
				step++;
				scaleIndex[0] = 1;
				scaleIndex[1] = 1;
			}
		}

		if(isChoose()) {
			if(!isShake) {
				isShake = !isShake;
				usingBoolean[0] = false;
				usingIndex[0] = 0;
				usingIndex[1] = 6;
			}
			// The choice is used up here, so each tap triggers at most one action.
			setChoose(!isChoose());
		}
		if(isShake) {
			// usingIndex[0] is forced to 3, so the shake ends in the frame it starts and the
			// action runs at once.
			usingIndex[0] = 3;
			if(usingIndex[0] > 2) {
				scaleIndex[0] = 1;
				scaleIndex[1] = 1;
				isShake = !isShake;
				switch(getType()) {
				case 0:
					GameCanvas.setNewGame(true);
					GameCanvas.setState((byte) 4);
					// In mode 1 the BGM is started before track 2 is selected. Other modes only
					// select track 1.
					if(GameCanvas.getMode() == 1) {
						AudioTool.startBGM();
						AudioTool.setBGM((byte) 2);
					} else {

						AudioTool.setBGM((byte) 1);
					}
					break;
				case 1:
					// The exit flag on Score is set only once, together with select index 1.
					if(!score.isExit()) {
						score.setExit(!score.isExit());
						score.setSelectIndex((byte) 1);
					}
					break;
				}
			}
		}
	}

	public void draw(Canvas canvas, float ddx, float ddy) {
		if(isFront()) {
			matrix.setTranslate((x + ddx - 96) / GlobalConstant.isAnotherScaleMode(0),
					(y + ddy - 38) / GlobalConstant.isAnotherScaleMode(1));
			matrix.postScale(scaleIndex[0], scaleIndex[1],
					(pivotX + ddx) / GlobalConstant.isAnotherScaleMode(0),
					(pivotY + ddy) / GlobalConstant.isAnotherScaleMode(1));
			switch(getType()) {
			case 0:
				// The image's corner goes 41 left and 40 above the button position plus ddx and
				// ddy, divided by the scale factor for each axis. It is then scaled around the
				// pivot, which after landing is the destination point.
				matrix.setTranslate((x + ddx - 41) / GlobalConstant.isAnotherScaleMode(0),
						(y + ddy - 40) / GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(scaleIndex[0], scaleIndex[1],
						(ddx + pivotX) / GlobalConstant.isAnotherScaleMode(0),
						(ddy + pivotY) / GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawImage_paintAndMatrix(canvas, 91, score.getPaint(), matrix);
				break;
			case 1:
				matrix.setTranslate((x + ddx - 41) / GlobalConstant.isAnotherScaleMode(0),
						(y + ddy - 40) / GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(scaleIndex[0], scaleIndex[1],
						(ddx + pivotX) / GlobalConstant.isAnotherScaleMode(0),
						(ddy + pivotY) / GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawImage_paintAndMatrix(canvas, 92, score.getPaint(), matrix);
				break;
			}

		} else {
			switch (getType()) {
			case 0:
				break;
			case 1:
				break;
			}

		}
	}

	public boolean checkTouch(MotionEvent event) {
		if(isCanTouch() && !isLock() && isFront()) {
			setTouchX(event.getX() * GlobalConstant.getCrossScale());
			setTouchY(event.getY() * GlobalConstant.getVerticalScale());
			switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Touches are ignored until the wobble has finished at step 2, including in the
				// idle -1 state.
				if(step < 2) {
					return false;
				}
				if(AlgorithmTool.isHit_pointToRectangle(getTouchX(), getTouchY(), x, y, width, height, 3)) {
					if(this.getState() == STATE_UNPRESSED) {
						this.setTempState(STATE_PRESSED);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				if(step < 2) {
					return false;
				}
				if(AlgorithmTool.isHit_pointToRectangle(getTouchX(), getTouchY(), x, y, width, height, 3)) {
					if(this.getState() == STATE_PRESSED) {
						this.setTempState(STATE_UNPRESSED);
						if(!isChoose()) {
							setChoose(!isChoose());
						}
						AudioTool.setSE((byte) 11);
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if(step < 2) {
					return false;
				}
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

	public void setStep(byte step) {
		this.step = step;
	}

}
