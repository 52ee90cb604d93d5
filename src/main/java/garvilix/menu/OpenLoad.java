/*
 * Shows a loading screen of moving stars over a dark fill for 1500 time units, then sets state 2.
 * The stars live in a public static vector, so they stay after this page ends and other code can
 * add or draw them. run advances and prunes the stars, and draw paints them in vector order.
 */
package garvilix.menu;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import belsavia.base.effect.BaseEffect;
import belsavia.expand.menu.SimpleMenu;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.TextTool;

import java.util.Vector;

import garvilix.GameCanvas;
import garvilix.effect.Menu_Star;

/**
 * 载入页（状态1）：流星背景，主菜单与登陆奖励继续使用这些流星
 */
public class OpenLoad extends SimpleMenu {
	public static Vector<BaseEffect> effectsBackGround = new Vector<BaseEffect>();
	private Paint paint;

	public OpenLoad() {
		super();
		paint = new Paint();
		paint.setTextSize(30);
		// 第一颗流星铺满整个屏幕
		Menu_Star.isFirst = true;
		addEffectMenu_star(0, 0, 5, 1);
	}

	/**
	 * 增加一颗流星
	 */
	public static void addEffectMenu_star(float x, float y, int speed, float destScale) {
		effectsBackGround.addElement(new Menu_Star(x, y, speed, destScale));
	}

	@Override
	protected void run() {
		super.run();
		// A star is added only when the run time lands exactly on a multiple of frame count times
		// sleep time; with 10 frames and a sleep of 30, that is every 300.
		if (getRunTime() % (GlobalConstant.getFrameCount(300f) * GlobalConstant.getSleepTime()) == 0) {
			addEffectMenu_star(0, 0, 5, 1);
		}
		// Walks backwards so that removing star i does not shift the stars still to be visited.
		for (int i = effectsBackGround.size() - 1; i >= 0; i--) {
			effectsBackGround.elementAt(i).run();
			// Only Menu_Star entries are checked for is_remove; any other effect stays in the
			// vector.
			if (AlgorithmTool.hasInterface(effectsBackGround.elementAt(i), Menu_Star.class)) {
				Menu_Star t = (Menu_Star) effectsBackGround.elementAt(i);
				if (t.is_remove) {
					effectsBackGround.removeElement(t);
				}
			}
		}
		if (getRunTime() >= 1500) {
			GameCanvas.setState((byte) 2);
		}
	}

	@Override
	public void draw(Canvas canvas, float x, float y) {
		// The fill comes first each frame so it covers the previous frame; later elements in the
		// vector draw over earlier ones.
		canvas.drawColor(0xff101840);
		for (int i = 0; i < effectsBackGround.size(); i++) {
			effectsBackGround.elementAt(i).draw(canvas, x, y);
		}
		// Anchor 3 centres the text at mid-width, 100 px above the bottom edge.
		TextTool.drawStringPaint(canvas, "Loading...", Color.WHITE, x + this.x + GlobalConstant.getScreenWidth() / 2,
				y + this.y + GlobalConstant.getScreenHeight() - 100, 3, paint);
	}
}
