/*
 * Drives a drop, squash and wobble animation only through the inherited scale pair and matrix. The
 * effect is displaced vertically by a growing amount until its temporary y reaches DY, squashes
 * and recovers, wobbles with a shrinking amplitude, then rests. run() moves a step counter from 0
 * to 3 and reuses usingIndex and usingBoolean as counters and direction flags for each step.
 * draw() only rebuilds the matrix and renders nothing itself; getStep() exposes progress.
 */
package garvilix.effect;

import android.graphics.Canvas;

import belsavia.expand.effect.EditEffect;
import belsavia.tools.GlobalConstant;

public class AddTime extends EditEffect {

	/**
	 * usingIndex[0] is the frame or cycle counter of the current step; usingIndex[1] counts down
	 * each 6-frame wobble half in step 2.
	 */
	private short[] usingIndex = new short[2];
	private boolean[] usingBoolean = new boolean[1];

	private byte step;

	private final float DY = 210;

	private short w = 63;
	private short h = 62;

	public AddTime(float startX, float startY) {
		super(startX, startY);
		for (int i = 0; i < usingIndex.length; i++) {
			usingIndex[i] = 0;
		}
		setScale(1);
		setScale2(1);
	}

	@Override
	public void run() {
		super.run();

		if (step == 0) {
			// The displacement passed grows by 5 each frame (50, 55, 60, …); this only runs while
			// y is below DY.
			if (y < DY) {
				setTempDisplacement(0, usingIndex[0] + 50);
				usingIndex[0] += 5;
				if (getTempPosition()[1] >= DY) {
					setTempPosition(getTempPosition()[0], DY);
					step++;
					usingIndex[0] = 0;
					usingBoolean[0] = false;
				}
			}
		} else if (step == 1) {
			if (!usingBoolean[0]) {
				// Cases 0 to 4 add 1.0 to scale and take 0.5 from scale2, so 1 and 1 become 2 and
				// 0.5. Case 5 changes nothing, so each half lasts 6 frames, and the clamps pin
				// those limits against float drift.
				switch (usingIndex[0]) {
				case 0:
					setScale2(getScale2() - 0.35f);
					setScale(getScale() + 0.7f);
					break;
				case 1:
					setScale2(getScale2() - 0.08f);
					setScale(getScale() + 0.16f);
					break;
				case 2:
					setScale2(getScale2() - 0.04f);
					setScale(getScale() + 0.08f);
					break;
				case 3:
					setScale2(getScale2() - 0.02f);
					setScale(getScale() + 0.04f);
					break;
				case 4:
					setScale2(getScale2() - 0.01f);
					setScale(getScale() + 0.02f);
					break;
				}
				if (getScale2() < .5f) {
					setScale2(.5f);
				}
				if (getScale() > 2) {
					setScale(2);
				}

				if (++usingIndex[0] > 5) {
					usingIndex[0] = 0;
					usingBoolean[0] = !usingBoolean[0];
				}
			} else {
				// These steps undo the squash exactly: scale2 gains 0.5 and scale loses 1.0, back
				// to 1 and 1.
				switch (usingIndex[0]) {
				case 0:
					setScale2(getScale2() + .075f);
					setScale(getScale() - 0.15f);
					break;
				case 1:
					setScale2(getScale2() + .075f);
					setScale(getScale() - 0.15f);
					break;
				case 2:
					setScale2(getScale2() + .1f);
					setScale(getScale() - 0.2f);
					break;
				case 3:
					setScale2(getScale2() + .1f);
					setScale(getScale() - 0.2f);
					break;
				case 4:
					setScale2(getScale2() + .15f);
					setScale(getScale() - 0.3f);
					break;
				}
				if (getScale2() > 1) {
					setScale2(1);
				}
				if (getScale() < 1) {
					setScale(1);
				}
				if (++usingIndex[0] > 5) {
					usingIndex[0] = 0;
					usingIndex[1] = 6;
					step++;
					usingBoolean[0] = false;
				}
			}
		} else if (step == 2) {
			if (!usingBoolean[0]) {
				// Each 6-frame half moves scale2 by (0.3 − i·0.2/3)/6 per frame and scale by half
				// that in the opposite direction. The totals per half for scale2 are 0.3, about
				// 0.233, 0.167 and 0.1 for i = 0 to 3, and each pair of halves returns to the
				// start.
				setScale2(getScale2() + (.3f - usingIndex[0] * .2f / 3f) / 6f);
				setScale(getScale() - (0.15f - usingIndex[0] * 0.1f / 3f) / 6f);
				if(--usingIndex[1] <= 0)
				{
					usingIndex[1]= 6;
					usingBoolean[0] = !usingBoolean[0];
				}
			} else {
				setScale2(getScale2() - (.3f - usingIndex[0] * .2f / 3f) / 6f);
				setScale(getScale() + (0.15f - usingIndex[0] * 0.1f / 3f) / 6f);
				if(--usingIndex[1] <= 0)
				{
					usingIndex[1]= 6;
					usingBoolean[0] = !usingBoolean[0];
					usingIndex[0]++;
				}
			}
			if(usingIndex[0] > 3)
			{
				step++;
				setScale(1);
				setScale2(1);
			}
		}
	}

	@Override
	public void setMatrix(float x, float y)  {
		getMatrix().setTranslate(
				(x - w / 2) / GlobalConstant.isAnotherScaleMode(0),
				(y - h / 2) / GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postScale(getCurrentDir() == 0 ? -1 : 1, 1,
				x / GlobalConstant.isAnotherScaleMode(0),
				y / GlobalConstant.isAnotherScaleMode(1));
		// Scaling pivots on the bottom centre (y + h/2), so the squash keeps the base in place;
		// w/2 and h/2 use integer division, giving 31 and 31.
		getMatrix().postScale(getScale(), getScale2(),
				x / GlobalConstant.isAnotherScaleMode(0),
				(y + h / 2) / GlobalConstant.isAnotherScaleMode(1));
	}

	@Override
	public void draw(Canvas canvas, float referenceX, float referenceY) {
		setMatrix(referenceX + x, referenceY + y);
	}

	public byte getStep() {
		return step;
	}
}
