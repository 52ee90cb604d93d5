/*
 * Shows a billing confirmation over the current screen. It dims the screen, shows the description
 * for the chosen charge point, and draws confirm image 20 and cancel image 21 at 100 px either
 * side of the centre, at y 500. Releasing on confirm returns to backState and then starts payment.
 * Releasing on cancel returns to backState and, for charge points 1 and 11, sets the matching
 * revive flag in Play. Any other release does nothing.
 */
package garvilix;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import belsavia.expand.menu.SimpleMenu;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.MyPayTool;
import belsavia.tools.PolygonTool;
import belsavia.tools.TextTool;

import garvilix.menu.Play;

/**
 * 计费确认界面（状态13）：显示计费说明，确定则计费，取消不计费，之后回到下层界面
 */
public class LogP extends SimpleMenu {
	/**
	 * 打开计费界面前的状态
	 */
	public static byte backState;
	private Paint paint;
	// 计费点，14没有自己的说明与计费代码，与13相同（黄金大礼包）
	private int index;

	public LogP() {
		super();
		setCleanBeforeMenu(false);
		paint = new Paint();
		paint.setTextSize(26);
		paint.setColor(Color.WHITE);
		// The index is clamped to the last entry of charges. For example, with 12 charges and
		// smsIndex 15, index becomes 11.
		index = Math.min(GameCanvas.smsIndex, GameCanvas.charges.length - 1);
	}

	@Override
	public void draw(Canvas canvas, float x, float y) {
		PolygonTool.drawTranslucentCover(canvas, paint, 0, 0, GlobalConstant.getScreenWidth(),
				GlobalConstant.getScreenHeight(), 200);
		TextTool.drawString(canvas, paint, GameCanvas.smsMessage_T[index], GlobalConstant.getScreenWidth() / 2, 300, 3,
				400, null);
		ImageTool.drawImage(canvas, 20, GlobalConstant.getScreenWidth() / 2 - 100, 500, (byte) 3);
		ImageTool.drawImage(canvas, 21, GlobalConstant.getScreenWidth() / 2 + 100, 500, (byte) 3);
	}

	@Override
	public boolean onUp(MotionEvent event) {
		// Raw touch pixels are converted into the design coordinates the buttons are laid out in.
		float touchX = event.getX() * GlobalConstant.getCrossScale();
		float touchY = event.getY() * GlobalConstant.getVerticalScale();
		// The hit box is 117×67, placed at the same point where confirm image 20 is drawn.
		if (AlgorithmTool.isHit_pointToRectangle(touchX, touchY, GlobalConstant.getScreenWidth() / 2 - 100, 500, 117,
				67, 3)) {
			AudioTool.setSE((byte) 11);
			// 先回到下层界面，购买结果按当前状态处理
			GameCanvas.setState(backState);
			// The charge comes from the clamped index, but the raw smsIndex is passed along
			// unchanged.
			MyPayTool.play(GameActivity.instance, GameCanvas.charges[index], GameCanvas.smsIndex);
		} else if (AlgorithmTool.isHit_pointToRectangle(touchX, touchY, GlobalConstant.getScreenWidth() / 2 + 100,
				500, 117, 67, 3)) {
			AudioTool.setSE((byte) 11);
			GameCanvas.setState(backState);
			// 放弃复活
			if (GameCanvas.smsIndex == 1) {
				Play.is_fuhuo = true;
			} else if (GameCanvas.smsIndex == 11) {
				Play.is_fuhuo2 = true;
			}
		}
		// Every release is consumed, including those that hit neither button.
		return true;
	}
}
