/*
 * Moves a number sprite toward a destination each frame, adds its value to the Play score once on
 * arrival, then waits and fades it out. run() handles motion, arrival, fading and scale, and
 * draw() renders the digits through ImageTool with the paint's alpha and the current scale.
 */
package garvilix.effect;

import android.graphics.Canvas;

import belsavia.expand.effect.EditEffect;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.ImageTool;

import garvilix.menu.Play;

public class AddScore extends EditEffect {

	Play play;
	private int alphaIndex;
	private int imgIndex = -1;
	private float destX;
	private float destY;
	private float angle;
	private short w;
	private short h;
	private short spacing;
	private int number;
	private int speed;
	private int disappearTime;
	private byte anchor;
	private boolean isAdd;
	private float destScale;

	/**
	 * Frames to hold at the destination before fading starts; it counts down only after arrival.
	 */
	private int disappearWaitTime;

	public AddScore(Play play, int imgIndex, float startX, float startY,
			float destX, float destY, int number, int w, int h, int spacing,
			int speed, int anchor, boolean isAdd, float startScale, float destScale, 
			int disappearWaitTime) {
		super(startX, startY);
		this.play = play;
		this.destX = destX;
		this.destY = destY;
		this.imgIndex = imgIndex;
		this.w = (short) w;
		this.h = (short) h;
		this.spacing = (short) spacing;
		this.number = number;
		this.speed = speed;
		this.anchor = (byte) anchor;
		this.isAdd = isAdd;
		this.destScale = destScale;
		this.disappearWaitTime = disappearWaitTime;
		setScale(startScale);
		getPaint().setAlpha(255);
	}

	@Override
	public void run() {
		super.run();
		angle = AlgorithmTool.checkPosition_circleToCircle(x, y, destX, destY);
		// 上升
		x += speed * AlgorithmTool.sin(angle);
		y -= speed * AlgorithmTool.cos(angle);
		
		// Arrival is tested on y alone, so the snap happens only once the sprite passes above
		// destY.
		if (y < destY) {
			x = destX;
			y = destY;
			// add the score once, on arrival; the wait frames after it add nothing
			if(disappearTime == 0 && isAdd) {
				play.addRunTotalScore(number);
				isAdd = false;
			}
			// Alpha is set from the previous alphaIndex, which climbs by 10 to a cap of 255: frame
			// 2 sets 245, frame 26 sets 5, and frame 27 and later set 0. disappearTime grows by 3
			// per fading frame.
			if(--disappearWaitTime <= 0)
			{
				disappearWaitTime = 0;
				disappearTime += 3;
				if(alphaIndex > 0)
					getPaint().setAlpha(255 - alphaIndex);
				alphaIndex += 10;
				if(alphaIndex > 255)
					alphaIndex = 255;
			}
		}
		setPosition(x, y);

		// Scale steps by 0.03 toward destScale; once it reaches it, it keeps stepping 0.03 to one
		// side or the other each frame.
		if (getScale() < destScale) {
			setScale(getScale() + 0.03f);
		} else {
			setScale(getScale() - 0.03f);
		}
	}

	@Override
	public void setMatrix(float x, float y)  {
	}

	@Override
	public void draw(Canvas canvas, float referenceX, float referenceY) {
		// An imgIndex of -1 means nothing is drawn.
		if (imgIndex == -1)
			return;
		ImageTool.drawNumberMatrix(canvas, getPaint(), getMatrix(), imgIndex,
				number, referenceX + x, referenceY + y, w, h, spacing, anchor, getScale());
	}
	
	public int getDisappearTime() {
		return disappearTime;
	}

	public int getNumber() {
		return number;
	}

}
