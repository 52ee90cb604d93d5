/*
 * Shop overlay. Six rows each pair a prop's icon, name and owned count with a buy button that
 * slides in from the right. The rows scroll by MidFreeButton.cj_yy and are clipped to the list
 * area. A back button and two bag buttons sit outside the list. A bag tap, seen on the next run,
 * opens PlayTip (state 10). Exit fades out and returns to state 3 or 5 depending on
 * MainMenu.mid_type. Popups queued in MidFreeButton.effectsBackGround are drawn last. While
 * is_popup is set, touches go only to the popup's confirm area.
 */
package garvilix.menu;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import belsavia.expand.menu.SimpleMenu;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.PolygonTool;
import belsavia.tools.TextTool;

import garvilix.GameCanvas;
import garvilix.button.CommonButton;
import garvilix.button.MidFreeButton;

/**
 * 道具商店（状态9）：可滚动的道具列表、两个礼包和返回按钮。
 * 从主菜单（MainMenu.mid_type为1）或暂停菜单打开，返回时回到原处。
 */
public class MidFree extends SimpleMenu {
	/** 点中的礼包：1大礼包，2黄金大礼包 */
	public static int bagType;
	/** 购买结果弹窗显示中（MidFreeEffect设置，点确定清除） */
	public static boolean is_popup;
	/** 点了礼包按钮，下一帧打开该礼包的页面 */
	public static boolean is_bag_tapped;

	/** 道具名，按道具序号 */
	public static final String[] PROP_NAME = {
		"洗牌星", "双倍星", "变色星", "魔法星", "炸弹星", "冰冻星"
	};
	/**
	 * 道具图标，按道具序号，与PlayButton所画的相同：洗牌177，双倍178，魔法179，炸弹187，冰冻192；
	 * 变色星没有单独的图标，画选中的变色按钮188和星星0
	 */
	private static final int[] PROP_IMAGE = {
		177, 178, 188, 179, 187, 192
	};
	/** 第i行（MidFreeButton类型i）的道具序号：炸弹、魔法、变色、洗牌、双倍、冰冻 */
	private static final int[] ROW_PROP = {
		4, 3, 2, 0, 1, 5
	};
	/** 列表可见区域（MidFreeButton只响应87到607之间的触摸） */
	private static final int LIST_TOP = 87, LIST_BOTTOM = 607;
	/** 行高和第一行的中心：6行共720高，比可见区域多198，正好是cj_y的滚动范围 */
	private static final int ROW_H = 120, ROW_Y = 145;
	/** 购买按钮的位置，开始时在屏幕右边，setStep(0)后滑入 */
	private static final int BUY_X = 390;

	/**
	 * Button i handles row i; its type is i.
	 */
	private MidFreeButton[] buttons;
	/** 0返回，1大礼包，2黄金大礼包 */
	private CommonButton[] commonButtons;
	/**
	 * alpha drives the fade of paint and, through fadeColor, every text and row colour.
	 */
	private int alpha;
	private Paint paint;
	private Paint textPaint;
	private Paint coverPaint;

	public MidFree() {
		super();
		// 盖在主菜单或暂停菜单上，返回时它们继续
		setCleanBeforeMenu(false);
		setIn(true);
		paint = new Paint();
		textPaint = new Paint();
		textPaint.setTextSize(28);
		coverPaint = new Paint();
		alpha = 0;
		paint.setAlpha(alpha);
		// 每次进入商店列表回到顶部
		MidFreeButton.cj_y = 0;
		MidFreeButton.cj_yy = 0;
		MidFreeButton.up_y = 0;
		initButtons();
	}

	private void initButtons() {
		// MidFreeButton的构造把this存入MidFreeButton.midFree，礼包按钮用它的画笔，所以先建
		buttons = new MidFreeButton[6];
		for (int i = 0; i < buttons.length; i++) {
			// Each button starts one screen width right of BUY_X and slides to BUY_X. Row centres
			// fall at y 145, 265, …, 745, so the last rows need scrolling to come into view.
			buttons[i] = new MidFreeButton(this, BUY_X + GlobalConstant.getScreenWidth(), ROW_Y + i * ROW_H,
					110, 70, BUY_X, 0, i, i, true);
			buttons[i].setStep((byte) 0);
		}
		commonButtons = new CommonButton[3];
		// The back button is at the top left. The two bag buttons are at y 730, at the left and
		// right.
		commonButtons[0] = new CommonButton(this, 50, 45, 90, 60, 0, 2, true);
		commonButtons[1] = new CommonButton(this, 120, 730, 200, 170, 1, 7, true);
		commonButtons[2] = new CommonButton(this, 360, 730, 200, 170, 2, 8, true);
	}

	/**
	 * 画道具图标，中心在(x, y)
	 */
	public static void drawProp(Canvas canvas, Paint paint, int index, float x, float y) {
		ImageTool.drawImage_paint(canvas, PROP_IMAGE[index], x, y, (byte) 3, paint);
		if (index == 2) {
			ImageTool.drawImage_paint(canvas, 0, x, y, (byte) 3, paint);
		}
	}

	/**
	 * 颜色带上菜单的淡入淡出透明度（a为完全显示时的透明度）
	 */
	private int fadeColor(int a, int rgb) {
		// a is scaled by the current fade and kept at least 1. For example, a 60 with alpha 128
		// gives 30, so 0x1effffff. rgb must carry no alpha bits because it is ORed in.
		return Math.max(1, a * alpha / 255) << 24 | rgb;
	}

	protected void run() {
		super.run();
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].run();
		}
		for (int i = 0; i < commonButtons.length; i++) {
			commonButtons[i].run();
		}
		// 点了礼包：打开该礼包的页面（PlayTip 20、21），关闭后setState(9)回到这里
		if (is_bag_tapped) {
			// The flag is cleared before the switch so the bag page opens only once per tap.
			is_bag_tapped = false;
			// bagType 1 picks TIP_SHOP1; any other value picks TIP_SHOP2.
			PlayTip.setTipIndex(bagType == 1 ? PlayTip.TIP_SHOP1 : PlayTip.TIP_SHOP2);
			GameCanvas.setState((byte) 10);
		}
		if (isIn()) {
			// This is the same ">" clamp as Help, so an exact step needs one extra run before the
			// fade-in ends.
			alpha += 255 / GlobalConstant.getFrameCount(150);
			if (alpha > 255) {
				alpha = 255;
				setIn(false);
			}
		}
		// 返回按钮设置了exit：淡出后回到打开商店的菜单
		if (isExit()) {
			alpha -= 255 / GlobalConstant.getFrameCount(150);
			if (alpha < 0) {
				alpha = 0;
				setExit(!isExit());
				if (MainMenu.mid_type == 1) {
					GameCanvas.setState((byte) 3);
				} else {
					GameCanvas.setState((byte) 5);
				}
			}
		}
		// Set after the fade update so that the icons and numbers in this run's draw use the new
		// alpha.
		paint.setAlpha(alpha);
	}

	public void draw(Canvas canvas, float x, float y) {
		float ox = x + this.x;
		float oy = y + this.y;
		// 背景盖住下面的菜单
		PolygonTool.drawTranslucentCover(canvas, coverPaint, 0, 0, GlobalConstant.getScreenWidth(),
				GlobalConstant.getScreenHeight(), 20, alpha, 0x101840);
		TextTool.drawStringPaint(canvas, "道具商店", fadeColor(255, 0xffffff), ox + GlobalConstant.getScreenWidth() / 2,
				oy + 45, 3, textPaint);
		// 道具列表，只画在可见区域内
		canvas.save();
		canvas.clipRect(ox, oy + LIST_TOP, ox + GlobalConstant.getScreenWidth(), oy + LIST_BOTTOM);
		for (int i = 0; i < buttons.length; i++) {
			// 整行跟着购买按钮滑入
			float rx = ox + buttons[i].getPosition()[0] - BUY_X;
			// The same scroll offset moves every row, so all rows stay 120 px apart.
			float ry = oy + ROW_Y + i * ROW_H + MidFreeButton.cj_yy;
			PolygonTool.drawFillRoundRect(canvas, coverPaint, fadeColor(60, 0xffffff), rx + 20, ry - ROW_H / 2 + 5,
					GlobalConstant.getScreenWidth() - 40, ROW_H - 10, 15);
			drawProp(canvas, paint, ROW_PROP[i], rx + 85, ry);
			TextTool.drawStringPaint(canvas, PROP_NAME[ROW_PROP[i]], fadeColor(255, 0xffffff), rx + 150, ry - 22, 2,
					textPaint);
			TextTool.drawStringPaint(canvas, "拥有", fadeColor(255, 0xffff99), rx + 150, ry + 22, 2, textPaint);
			// The owned count is indexed by prop number, not row, and drawn 10 px after the width
			// of "拥有".
			ImageTool.drawNumber(canvas, paint, 127, GameCanvas.getPropsNum()[ROW_PROP[i]],
					rx + 160 + TextTool.getStrW("拥有", textPaint), ry + 22, 20, 26, 1, 0);
			buttons[i].draw(canvas, ox, oy);
		}
		canvas.restore();
		for (int i = 0; i < commonButtons.length; i++) {
			commonButtons[i].draw(canvas, ox, oy);
		}
		// 购买结果弹窗在最上面
		for (int i = 0; i < MidFreeButton.effectsBackGround.size(); i++) {
			// Popups are drawn at the same offset as the menu, after the clip has been restored,
			// so they are not cut to the list area.
			MidFreeButton.effectsBackGround.elementAt(i).draw(canvas, ox, oy);
		}
	}

	public Paint getPaint() {
		return paint;
	}

	public boolean onDown(MotionEvent event) {
		// 弹窗显示时只响应确定（onUp），淡入淡出时不响应
		if (isIn() || isExit() || is_popup) {
			return true;
		}
		// The loop has no break, so every button receives the event and applies its own hit test.
		for (int i = commonButtons.length - 1; i >= 0; i--) {
			commonButtons[i].checkTouch(event);
		}
		for (int i = buttons.length - 1; i >= 0; i--) {
			buttons[i].checkTouch(event);
		}
		return true;
	}

	public boolean onMove(MotionEvent event) {
		// Moves go through the same guards and dispatch as presses.
		return onDown(event);
	}

	public boolean onUp(MotionEvent event) {
		// While the popup is showing, a release outside the 142×70 area centred on (240, 540) is
		// consumed and does nothing.
		if (is_popup) {
			// 弹窗的确定，与PlayTip相同的位置
			if (AlgorithmTool.isHit_pointToRectangle(event.getX() * GlobalConstant.getCrossScale(),
					event.getY() * GlobalConstant.getVerticalScale(), 240, 540, 142, 70, 3)) {
				is_popup = false;
				AudioTool.setSE((byte) 11);
			}
			return true;
		}
		// With no popup showing, a release is dispatched exactly like a press.
		return onDown(event);
	}
}
