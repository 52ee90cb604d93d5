/*
 * Plays a five-frame burst: run() steps a counter from 0 to 5 on a timer, and draw() picks image
 * indices from it for a centre sprite, an overlay and four stretched copies around the point. The
 * four copies share the inherited matrix, so each setMatrix variant must be followed by its draw
 * before the next one overwrites it. Once the counter reaches 5, is_remove is set.
 */
package garvilix.effect;

import android.graphics.Canvas;
import android.graphics.Matrix;

import belsavia.expand.effect.EditEffect;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

import garvilix.menu.Play;

public class Boomb extends EditEffect {
	
	public boolean is_remove;	
	Matrix matrix = new Matrix();
	private int next_draw;
	private int angle;
	Play play;

	public Boomb(Play play, float x ,float y) {
		super(x, y);
		this.play=play;
		getPaint().setAlpha(255);
		next_draw = 0;
		is_remove = false;
		angle = 0;
	}

	@Override
	public void run() {
		super.run();
		// next_draw advances only on run times that are multiples of this product. It caps at 5,
		// and is_remove turns true there and stays true.
		if (getRunTime() % (AlgorithmTool.getFrameCount(30) * AlgorithmTool.getSleepTime())== 0) {
			next_draw++;
			if (next_draw >= 5) {
				next_draw = 5;
				is_remove =true;
			}			
		}
	}
	
	@Override
	public void draw(Canvas canvas, float referenceX, float referenceY) {
		// next_draw selects images 344 to 348 for the four copies; none are drawn before the first
		// tick.
		if(next_draw > 0 && next_draw < 6)
		{
			setMatrix3(x + referenceX, y + referenceY);//rect
			ImageTool.drawImage_paintAndMatrix(canvas, next_draw + 344 - 1, getPaint(), getMatrix());		
			setMatrix4(x + referenceX, y + referenceY);
			ImageTool.drawImage_paintAndMatrix(canvas, next_draw + 344 - 1, getPaint(), getMatrix());
			setMatrix(x + referenceX, y + referenceY);
			ImageTool.drawImage_paintAndMatrix(canvas, next_draw + 344 - 1, getPaint(), getMatrix());
			setMatrix2(x + referenceX, y + referenceY);
			ImageTool.drawImage_paintAndMatrix(canvas, next_draw + 344 - 1, getPaint(), getMatrix());
		}
		
		
		// next_draw never exceeds 5, so the centre image (index 338 to 343) is drawn on every
		// call, including before the first tick.
		if(next_draw < 6)
		{
			ImageTool.drawImage(canvas, next_draw + 338, x + referenceX, y + referenceY, (byte) 3);//圆中心
		}
		if(next_draw > 0 && next_draw < 6)
		{			
			ImageTool.drawImage(canvas, next_draw + 349 - 1,x + referenceX, y + referenceY, (byte) 3);
		}
	}
	
	@Override
	public void setMatrix(float x, float y)  {		
		// Coordinates are divided by isAnotherScaleMode for each axis. The image is rotated 90
		// degrees about its own origin before being translated, then stretched 5 times vertically
		// about the point.
		getMatrix().setTranslate((31 + x) / GlobalConstant.isAnotherScaleMode(0), (y - 30) / GlobalConstant.isAnotherScaleMode(1));
		getMatrix().preRotate(90);			
		getMatrix().postScale(1, 5, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
	}

	/**
	 * Like setMatrix, but rotated 270 degrees and offset by (−31, +32).
	 */
	public void setMatrix2(float x, float y) {
		getMatrix().setTranslate((x - 31) / GlobalConstant.isAnotherScaleMode(0), (32 + y) / GlobalConstant.isAnotherScaleMode(1));
		getMatrix().preRotate(270);
		getMatrix().postScale(1, 5, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
	}
	
	/**
	 * Unrotated copy, offset 31 left and stretched 5 times horizontally about the point.
	 */
	public void setMatrix3(float x, float y) {
		getMatrix().setTranslate((x - 31) / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postScale(5, 1, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
	}
	
	/**
	 * Same as setMatrix3, but offset 450 units further up.
	 */
	public void setMatrix4(float x, float y) {
		getMatrix().setTranslate((x - 31) / GlobalConstant.isAnotherScaleMode(0), (y - 450) / GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postScale(5, 1, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
	}
}
