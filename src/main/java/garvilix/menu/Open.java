/*
 * Fades the opening artwork in, starts menu music 0 and, once the page has run for 1200 time
 * units, switches to the state that LogReward.toState() returns. run raises the alpha that draw
 * applies to both images.
 */
package garvilix.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import belsavia.expand.menu.SimpleMenu;
import belsavia.sms.LogReward;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

import garvilix.GameCanvas;

/**
 * 开场页（状态2）：开始菜单音乐，结束后进入登陆奖励或主菜单
 */
public class Open extends SimpleMenu {
	private Paint paint;
	private int alpha;

	public Open() {
		super();
		paint = new Paint();
		paint.setAlpha(0);
		setIn(true);
		AudioTool.setBGM((byte) 0);
	}

	@Override
	protected void run() {
		super.run();
		if (isIn()) {
			// The step is 255 divided by the frame count in integers; if getFrameCount(300) were
			// 10, alpha would go 25, 50, …, 250, 275 and then be held at 255.
			alpha += 255 / GlobalConstant.getFrameCount(300);
			if (alpha >= 255) {
				alpha = 255;
				setIn(false);
			}
		}
		if (getRunTime() >= 1200) {
			GameCanvas.setState(LogReward.toState());
		}
		// This is set on every run, so the next draw uses this frame's alpha.
		paint.setAlpha(alpha);
	}

	@Override
	public void draw(Canvas canvas, float x, float y) {
		// 主界面背景与标志
		ImageTool.drawImage_paint(canvas, 452, x + this.x, y + this.y, (byte) 20, paint);
		ImageTool.drawImage_paint(canvas, 454, x + this.x + GlobalConstant.getScreenWidth() / 2,
				y + this.y + GlobalConstant.getScreenHeight() / 2, (byte) 3, paint);
	}
}
