/*
 * Splash screen. It draws a text logo centred on black and fades it in. Once run time reaches 1500
 * it switches to state 1.
 */
package garvilix.menu;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import belsavia.expand.menu.SimpleMenu;
import belsavia.tools.GlobalConstant;
import belsavia.tools.TextTool;

import garvilix.GameCanvas;

/**
 * 版权页（状态0），显示后进入载入页
 */
public class Cp extends SimpleMenu {
	private Paint paint;
	private int alpha;

	public Cp() {
		super();
		paint = new Paint();
		paint.setTextSize(30);
		setIn(true);
	}

	@Override
	protected void run() {
		super.run();
		// 构造时GameCanvas.baseState还不存在，所以在run()中切换状态
		if (isIn()) {
			// The integer step means a 9-frame count gives 28 per run: 252 after 9 runs, then 280,
			// clamped to 255 on the 10th.
			alpha += 255 / GlobalConstant.getFrameCount(300);
			if (alpha >= 255) {
				alpha = 255;
				setIn(false);
			}
		}
		// setState is called on every run once the threshold is met, until this menu stops
		// running.
		if (getRunTime() >= 1500) {
			GameCanvas.setState((byte) 1);
		}
		// The alpha is applied every run, so the draw after each run uses the updated value.
		paint.setAlpha(alpha);
	}

	@Override
	public void draw(Canvas canvas, float x, float y) {
		canvas.drawColor(Color.BLACK);
		TextTool.drawStringPaint(canvas, "garvilix", Color.WHITE, x + this.x + GlobalConstant.getScreenWidth() / 2,
				y + this.y + GlobalConstant.getScreenHeight() / 2, 3, paint);
	}
}
