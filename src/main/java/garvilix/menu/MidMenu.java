/*
 * Pause menu over the board. Eight MidMenuButtons slide from their start points to their end
 * points. Constructing it sets MainMenu.mid_type to 2, so Help, About and the shop return here.
 * Each run first checks PlayTip.in_Free2 to jump to the shop (state 9), then fades in or out. When
 * the fade-out ends, it returns to play (state 4) only if selectIndex is 0. While the shared
 * MidMenuButton.isBack or isNew flag is set, a confirm dialog is drawn on top and only releases
 * are passed on.
 */
package garvilix.menu;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import belsavia.expand.menu.SimpleMenu;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.PolygonTool;
import belsavia.tools.TextTool;

import garvilix.GameCanvas;
import garvilix.button.MidMenuButton;

/**
 * 中途菜单（状态5），盖在暂停的棋盘上
 */
public class MidMenu extends SimpleMenu {
	private MidMenuButton[] buttons;//按钮组=8
	/**
	 * selectIndex is read only when the fade-out ends, and only 0 has an effect here.
	 */
	private byte selectIndex;//选中按钮序号
	private int alpha;//透明度
	Paint paint;
	Paint textPaint;

	public MidMenu() {
		super();
		setCleanBeforeMenu(false);
		paint = new Paint();
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		initButtons();
		// 0到4号按钮横向滑入，5到7号纵向滑入（不需要setStep）
		for (int i = 0; i < 5; i++) {
			buttons[i].setStep((byte) 0);
		}
		setIn(true);
		// 帮助、关于、商店退出时据此回到中途菜单
		MainMenu.mid_type = 2;
	}

	// 按钮的终点就是MidMenuButton画它的位置，点击范围以终点为中心
	private void initButtons() {
		int w = GlobalConstant.getScreenWidth();
		int h = GlobalConstant.getScreenHeight();
		buttons = new MidMenuButton[8];
		// Buttons 0, 1 and 4 start 500 px right of centre and end centred at y 500, 350 and 650.
		buttons[0] = new MidMenuButton(this, 500 + w / 2, 500, 285, 85, w / 2, 500, 0, 0, true);//继续
		buttons[1] = new MidMenuButton(this, 500 + w / 2, 350, 285, 85, w / 2, 350, 1, 1, true);//新游戏
		// Buttons 2 and 3 end at x 35, at y h-30 and h-240, sliding in from 500 px to the right.
		buttons[2] = new MidMenuButton(this, 500 + 35, h - 30, 65, 65, 35, h - 30, 2, 2, true);//帮助
		buttons[3] = new MidMenuButton(this, 500 + 35, h - 240, 65, 65, 35, h - 240, 3, 3, true);//关于（不画图）
		buttons[4] = new MidMenuButton(this, 500 + w / 2, 650, 285, 85, w / 2, 650, 4, 4, true);//主菜单
		// Buttons 5 and 6 rise from below the screen to h-100 and h-170. Button 7 drops from y
		// -100 to y 200.
		buttons[5] = new MidMenuButton(this, 35, h + 50, 65, 65, 35, h - 100, 5, 5, true);//声音
		buttons[6] = new MidMenuButton(this, 35, h + 50, 65, 65, 35, h - 170, 6, 6, true);//音效（不画图）
		buttons[7] = new MidMenuButton(this, w / 2, -100, 120, 120, w / 2, 200, 7, 7, true);//礼包
	}

	protected void run() {
		super.run();
		// The flag is consumed before switching. MidFree then returns to state 5 because mid_type
		// is 2.
		if (PlayTip.in_Free2) {
			PlayTip.in_Free2 = false;
			GameCanvas.setState((byte) 9);
		}
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].run();
		}
		if (isIn()) {
			// This is the same fade-in as Help: ">" clamping, and input is ignored until it
			// finishes.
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
				setExit(!isExit());
				// Any index other than 0 ends the fade without changing state here.
				switch (selectIndex) {
				case 0:
					GameCanvas.setState((byte) 4);
					break;
				default:
					break;
				}
			}
		}
	}

	public void draw(Canvas canvas, float x, float y) {
		int w = GlobalConstant.getScreenWidth();
		int h = GlobalConstant.getScreenHeight();
		//棋盘上遮一层黑
		PolygonTool.drawTranslucentCover(canvas, paint, 0, 0, w, h, alpha * 150 / 255);
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].draw(canvas, x + this.x, y + this.y);
		}
		// 3号和6号按钮本身不画，在终点写字
		textPaint.setTextSize(24);
		// These labels sit at the end points of buttons 3 and 6, ignoring the menu offset and the
		// fade.
		TextTool.drawStringPaint(canvas, "关于", Color.WHITE, 35, h - 240, 3, textPaint);
		TextTool.drawStringPaint(canvas, "音效", Color.WHITE, 35, h - 170, 3, textPaint);
		//确认框
		if (MidMenuButton.isBack || MidMenuButton.isNew) {
			PolygonTool.drawTranslucentCover(canvas, paint, 0, 0, w, h, 200);
			textPaint.setTextSize(30);
			TextTool.drawStringPaint(canvas, MidMenuButton.isNew ? "确定开始新游戏吗？" : "确定返回主菜单吗？",
					Color.WHITE, w / 2, 300, 3, textPaint);
			ImageTool.drawImage(canvas, 20, w / 2 - 100, 400, (byte) 3);
			ImageTool.drawImage(canvas, 21, w / 2 + 100, 400, (byte) 3);
		}
	}

	public boolean onDown(MotionEvent event) {
		// 淡入中不接受点击，确认框只在抬起时判断
		if (isIn() || MidMenuButton.isBack || MidMenuButton.isNew) {
			return true;
		}
		// Reverse order, with no break, so every button gets the press and tests its own bounds.
		for (int i = buttons.length - 1; i >= 0; i--) {
			buttons[i].checkTouch(event);
		}
		return true;
	}

	public boolean onMove(MotionEvent event) {
		return onDown(event);
	}

	public boolean onUp(MotionEvent event) {
		if (isIn()) {
			return true;
		}
		// 确认框的确定、取消在按钮的checkTouch里判断（静态标志，各按钮共用），
		// 只交给一个按钮，确定只执行一次，框下的按钮也不会被按到
		if (MidMenuButton.isBack || MidMenuButton.isNew) {
			// Only button 0 gets the release, so one button handles the dialog.
			buttons[0].checkTouch(event);
			return true;
		}
		for (int i = buttons.length - 1; i >= 0; i--) {
			buttons[i].checkTouch(event);
		}
		return true;
	}

	public void setSelectIndex(byte selectIndex) {
		this.selectIndex = selectIndex;
	}
}
