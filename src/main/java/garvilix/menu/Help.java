/*
 * Overlay that shows a title and wrapped text over the previous screen, with one button. It fades
 * in by raising alpha and ignores touches until the fade-in ends. When exit is set, it fades out
 * and returns to state 3 if MainMenu.mid_type is 1, and to state 5 otherwise. About reuses it by
 * replacing title and text.
 */
package garvilix.menu;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import belsavia.expand.menu.SimpleMenu;
import belsavia.tools.GlobalConstant;
import belsavia.tools.PolygonTool;
import belsavia.tools.TextTool;

import garvilix.GameCanvas;
import garvilix.button.CommonButton;

/**
 * 帮助（状态6），从主菜单或中途菜单打开，返回后回到打开它的界面
 */
public class Help extends SimpleMenu {
	private static final String HELP_TITLE = "游戏帮助";
	private static final String HELP_STR = "点击两颗或以上相连的同色星星即可消除，一次消除越多得分越高。"
			+ "每关达到目标分数即可过关。没有可消除的星星时本关结束，剩余星星少于十颗可得奖励分。";
	// 标题与内容，关于界面换成关于文字
	String title = HELP_TITLE, text = HELP_STR;
	private CommonButton button;//返回按钮
	private int alpha;//透明度
	Paint paint;
	Paint textPaint;

	public Help() {
		super();
		setCleanBeforeMenu(false);
		paint = new Paint();
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.WHITE);
		// The button sits 60 px in from the right and bottom edges and is 82×80.
		button = new CommonButton(this, GlobalConstant.getScreenWidth() - 60, GlobalConstant.getScreenHeight() - 60,
				82, 80, 0, 2, true);
		setIn(true);
	}

	protected void run() {
		super.run();
		button.run();
		if (isIn()) {
			// Because the test is ">", a step that divides 255 exactly needs one more run. With
			// step 15, alpha is 255 after 17 runs, goes to 270 on the 18th, and is then clamped
			// and ends the fade.
			alpha += 255 / GlobalConstant.getFrameCount(150);
			if (alpha > 255) {
				alpha = 255;
				setIn(false);
			}
		}
		if (isExit()) {
			alpha -= 255 / GlobalConstant.getFrameCount(150);
			if (alpha < 0) {
				alpha = 0;
				// isExit() is true here, so this clears exit and the switch below runs only once.
				setExit(!isExit());
				// mid_type为1时从主菜单打开，否则从中途菜单打开
				if (MainMenu.mid_type == 1) {
					GameCanvas.setState((byte) 3);
				} else {
					GameCanvas.setState((byte) 5);
				}
			}
		}
	}

	public void draw(Canvas canvas, float x, float y) {
		PolygonTool.drawTranslucentCover(canvas, paint, 0, 0,
				GlobalConstant.getScreenWidth(), GlobalConstant.getScreenHeight(), alpha * 200 / 255);
		textPaint.setAlpha(alpha);
		textPaint.setTextSize(36);
		TextTool.drawString(canvas, textPaint, title, x + this.x + GlobalConstant.getScreenWidth() / 2,
				y + this.y + 200, 1, GlobalConstant.getScreenWidth(), null);
		textPaint.setTextSize(28);
		// The body text wraps within the screen width minus 80, which leaves 40 px margins on both
		// sides.
		TextTool.drawString(canvas, textPaint, text, x + this.x + 40, y + this.y + 280, 20,
				GlobalConstant.getScreenWidth() - 80, null);
		button.draw(canvas, x + this.x, y + this.y);
	}

	public boolean onDown(MotionEvent event) {
		// 淡入中不接受点击
		if (isIn()) {
			return true;
		}
		// The button does its own hit test on the event.
		button.checkTouch(event);
		return true;
	}

	public boolean onMove(MotionEvent event) {
		if (isIn()) {
			return true;
		}
		button.checkTouch(event);
		return true;
	}

	public boolean onUp(MotionEvent event) {
		if (isIn()) {
			return true;
		}
		button.checkTouch(event);
		return true;
	}
}
