/*
 * Shows a rating image that zooms from scale 3 to destScale while fading in, holds, then fades
 * out. run() drives scale and alpha, setMatrix centres the image by its per-type size and scales
 * it uniformly, and draw() picks the image by type.
 */
package garvilix.effect;

import android.graphics.Canvas;

import belsavia.expand.effect.EditEffect;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

public class Appraise extends EditEffect {

	public static final byte TYPE_GOOD = 0x00;
	public static final byte TYPE_GREAT = 0x01;
	public static final byte TYPE_PERFECT = 0x02;
	public static final byte TYPE_PERFECT1 = 0x03;
	public static final byte TYPE_PERFECT2 = 0x04;

	private byte type;
	private float destScale;
	private int alphaIndex;
	private int disappearTime;

	/**
	 * Pixel size of the image for each type, used only to centre the translation.
	 */
	private short w;
	private short h;

	public Appraise(byte type, float startX, float startY, float destScale) {
		super(startX, startY);
		this.type = type;
		setScale(3);
		this.destScale = destScale;
		alphaIndex = 0;
		getPaint().setAlpha(alphaIndex);
		disappearTime = 0;
		switch (type) {
		case TYPE_GOOD:
			w = 232;
			h = 85;
			break;
		case TYPE_GREAT:
			w = 247;
			h = 83;
			break;
		case TYPE_PERFECT:
			w = 255;
			h = 103;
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
	}

	@Override
	public void run() {
		super.run();
		// Scale moves by 0.3 per frame toward destScale and snaps to it on overshoot, which also
		// sets full alpha. For example, going from 3 to 1 takes 7 frames: 3, 2.7 … 1.2, then 0.9
		// snaps to 1.
		if (getScale() < destScale) {
			setScale(getScale() + 0.3f);
			if (getScale() > destScale) {
				setScale(destScale);
				alphaIndex = 255;
			}
			if (alphaIndex < 255) {
				// The compound assignment truncates back to int, so alpha climbs 34, 68, 102 and
				// so on.
				alphaIndex += 34.772728f;
				if (alphaIndex > 255)
					alphaIndex = 255;
			}
		} else if (getScale() > destScale) {
			setScale(getScale() - 0.3f);
			if (getScale() < destScale) {
				setScale(destScale);
				alphaIndex = 255;
			}
			if (alphaIndex < 255) {
				alphaIndex += 34.772728f;
				if (alphaIndex > 255)
					alphaIndex = 255;
			}
		} else if (++disappearTime > GlobalConstant.getFrameCount(1000)) {
			alphaIndex -= 255 / GlobalConstant.getFrameCount(1000);
			if (alphaIndex < 0)
				alphaIndex = 0;
		}

		if (alphaIndex >= 0 && alphaIndex <= 255)
			getPaint().setAlpha(alphaIndex);
	}

	@Override
	public void setMatrix(float x, float y) {
		getMatrix().setTranslate(
				(x - w / 2) / GlobalConstant.isAnotherScaleMode(0),
				(y - h / 2) / GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postScale(getCurrentDir() == 0 ? -1 : 1, 1,
				x / GlobalConstant.isAnotherScaleMode(0),
				y / GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postScale(getScale(), getScale(),
				x / GlobalConstant.isAnotherScaleMode(0),
				y / GlobalConstant.isAnotherScaleMode(1));
	}

	@Override
	public void draw(Canvas canvas, float referenceX, float referenceY) {
		setMatrix(referenceX + x, referenceY + y);
		// PERFECT1 and PERFECT2 use resource indices 375 and 376; the other types map to 27 +
		// type.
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

}
