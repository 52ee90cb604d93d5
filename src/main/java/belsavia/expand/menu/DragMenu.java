/*
 * Menu with layered draw hooks and a scroll hook, all empty by default, for subclasses to override
 * as needed.
 */
package belsavia.expand.menu;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * 可拖动地图的菜单，分层绘制：背景层、前景层、UI背景层、UI层
 */
public abstract class DragMenu extends SimpleMenu {

	public DragMenu() {
		super();
	}

	public void drawMg(Canvas canvas, float x, float y) {
	}

	public void drawFg(Canvas canvas, float x, float y) {
	}

	public void drawUIBackGround(Canvas canvas, float x, float y) {
	}

	public void drawUI(Canvas canvas, float x, float y) {
	}

	/**
	 * 拖动地图
	 */
	public boolean OnScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}
}
