/*
 * Shows a rating image that pops in with an overshooting zoom, wobbles its two axes against each
 * other, then fades out. run() moves through steps 0 to 2 and reuses usingIndex and usingBoolean
 * as counters and direction flags for each step. setMatrix centres the image by its per-type size
 * and applies scale and scale2 about that centre, and draw() picks the image by type.
 */
package garvilix.effect;

import android.graphics.Canvas;

import belsavia.expand.effect.EditEffect;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

public class Appraise2 extends EditEffect {

	public static final byte TYPE_GOOD = 0x00;
	public static final byte TYPE_GREAT = 0x01;
	public static final byte TYPE_PERFECT = 0x02;
	public static final byte TYPE_PERFECT1 = 0x03;
	public static final byte TYPE_PERFECT2 = 0x04;

	/**
	 * usingIndex[0] counts frames in step 0 and wobble cycles in step 1; usingIndex[1] counts down
	 * the 3 frames of each wobble half. usingBoolean[0] selects the grow or shrink half.
	 */
	private short[] usingIndex = new short[2];
	private boolean[] usingBoolean = new boolean[1];

	private byte type;
	private float destScale;
	private int alphaIndex;
	private byte step;

	private short w;
	private short h;

	public Appraise2(byte type, float startX, float startY, float destScale) {
		super(startX, startY);
		this.type = type;
		setScale(0.1f);
		this.destScale = destScale;
		alphaIndex = 0;
		getPaint().setAlpha(alphaIndex);
		step = 0;
		switch (type) {
		case TYPE_GOOD:
			w = 200;
			h = 91;
			break;
		case TYPE_GREAT:
			w = 293;
			h = 119;
			break;
		case TYPE_PERFECT:
			w = 374;
			h = 112;
			break;
		case TYPE_PERFECT1:
			w = 322;
			h = 68;
			break;
		case TYPE_PERFECT2:
			w = 323;
			h = 69;
			break;
		}
		for (int i = 0; i < usingIndex.length; i++) {
			usingIndex[i] = 0;
		}
	}

	@Override
	public void run() {
		super.run();
		if (step == 0) {
			// The fade-in runs throughout step 0 at 19 per frame (19, 38 … 247) and is capped at
			// 255 on the 14th frame.
			if (alphaIndex < 255) {
				alphaIndex += 19;
				if (alphaIndex > 255)
					alphaIndex = 255;
			}
			// Grow half: seven frames add 1.3 in total to both axes, so scale goes from 0.1 to
			// 1.4.
			if (!usingBoolean[0]) {
				float scale = 0;
				float scaleX = 0;
				switch (usingIndex[0]) {
				case 0:
					scaleX = getScale() + 0.8f;
					scale = getScale2() + 0.8f;
					break;
				case 1:
					scaleX = getScale() + 0.3f;
					scale = getScale2() + 0.3f;
					break;
				case 2:
					scaleX = getScale() + 0.1f;
					scale = getScale2() + 0.1f;
					break;
				case 3:
					scaleX = getScale() + 0.05f;
					scale = getScale2() + 0.05f;
					break;
				case 4:
					scaleX = getScale() + 0.02f;
					scale = getScale2() + 0.02f;
					break;
				case 5:
					scaleX = getScale() + 0.02f;
					scale = getScale2() + 0.02f;
					break;
				case 6:
					scaleX = getScale() + 0.01f;
					scale = getScale2() + 0.01f;
					break;
				}
				setScale(scaleX);
				setScale2(scale);

				if (++usingIndex[0] > 6) {
					usingIndex[0] = 0;
					usingBoolean[0] = !usingBoolean[0];
				}
			} else {
				// Shrink half: six frames take 0.7 back off both axes, so scale settles at 0.7.
				// Step 1 then starts with alpha forced to 255.
				float scale = 0;
				float scaleX = 0;
				switch (usingIndex[0]) {
				case 0:
					scaleX = getScale() - 0.01f;
					scale = getScale2() - 0.01f;
					break;
				case 1:
					scaleX = getScale() - 0.02f;
					scale = getScale2() - 0.02f;
					break;
				case 2:
					scaleX = getScale() - 0.02f;
					scale = getScale2() - 0.02f;
					break;
				case 3:
					scaleX = getScale() - 0.05f;
					scale = getScale2() - 0.05f;
					break;
				case 4:
					scaleX = getScale() - 0.1f;
					scale = getScale2() - 0.1f;
					break;
				case 5:
					scaleX = getScale() - 0.5f;
					scale = getScale2() - 0.5f;
					break;
				}
				setScale(scaleX);
				setScale2(scale);

				if (++usingIndex[0] > 5) {
					usingIndex[0] = 0;
					usingIndex[1] = 3;
					usingBoolean[0] = false;
					step++;
					alphaIndex = 255;
				}
			}
		} else if (step == 1) {
			if (!usingBoolean[0]) {
				// The axes move oppositely by (0.3 − i·0.2/3)/3 per frame for 3 frames each
				// way. Totals are 0.3, about 0.233 and about 0.167 for i = 0, 1, 2, and each cycle
				// returns to its start.
				float scaleX = getScale() + (.3f - usingIndex[0] * .2f / 3f) / 3f;
				float scale = getScale2() - (.3f - usingIndex[0] * .2f / 3f) / 3f;
				setScale(scaleX);
				setScale2(scale);
				if (--usingIndex[1] <= 0) {
					usingIndex[1] = 3;
					usingBoolean[0] = !usingBoolean[0];
				}
			} else {
				float scaleX = getScale() - (.3f - usingIndex[0] * .2f / 3f) / 3f;
				float scale = getScale2() + (.3f - usingIndex[0] * .2f / 3f) / 3f;
				setScale(scaleX);
				setScale2(scale);
				if (--usingIndex[1] <= 0) {
					usingIndex[1] = 3;
					usingBoolean[0] = !usingBoolean[0];
					usingIndex[0]++;
				}
			}
			// usingIndex[0] advances after each shrink half, so step 1 ends after three full
			// cycles, 18 frames in all.
			if (usingIndex[0] > 2)
				step++;
		} else if (step == 2) {
			// step 2 never advances. alpha keeps dropping by the integer 255 /
			// getFrameCount(100) and then stays at 0.
			alphaIndex -= 255 / GlobalConstant.getFrameCount(100);
			if (alphaIndex < 0)
				alphaIndex = 0;
		}

		if (alphaIndex >= 0 && alphaIndex <= 255)
			getPaint().setAlpha(alphaIndex);
	}

	@Override
	public void setMatrix(float x, float y) {
		// w/2 and h/2 use integer division; for example, TYPE_GOOD offsets by 100 and 45.
		getMatrix().setTranslate(
				(x - w / 2) / GlobalConstant.isAnotherScaleMode(0),
				(y - h / 2) / GlobalConstant.isAnotherScaleMode(1));
		// Mirrors horizontally when getCurrentDir() is 0, then applies the two scale factors about
		// the image centre.
		getMatrix().postScale(getCurrentDir() == 0 ? -1 : 1, 1,
				x / GlobalConstant.isAnotherScaleMode(0),
				y / GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postScale(getScale(), getScale2(),
				x / GlobalConstant.isAnotherScaleMode(0),
				y / GlobalConstant.isAnotherScaleMode(1));
	}

	@Override
	public void draw(Canvas canvas, float referenceX, float referenceY) {
		setMatrix(referenceX + x, referenceY + y);
		// PERFECT1 and PERFECT2 use resource indices 375 and 376; the other types use 27 + type.
		if (type == TYPE_PERFECT1) {
			ImageTool.drawImage_paintAndMatrix(canvas, 375, getPaint(),
					getMatrix());
		} else if (type == TYPE_PERFECT2) {
			ImageTool.drawImage_paintAndMatrix(canvas, 376, getPaint(),
					getMatrix());
		} else
			ImageTool.drawImage_paintAndMatrix(canvas, 27 + type, getPaint(),
					getMatrix());
	}

	public int getAlphaIndex() {
		return alphaIndex;
	}

	public float getDestScale() {
		return destScale;
	}

	/**
	 * Returns 2 once the pop and wobble are over and only the fade remains.
	 */
	public byte getStep() {
		return step;
	}

}
