/*
 * Menu base that ignores keys and touches by default, so subclasses override only the input they
 * need.
 */
package belsavia.expand.menu;

import android.view.MotionEvent;

import belsavia.base.BaseMenu;

/**
 * 普通菜单，默认不处理按键与触摸
 */
public abstract class SimpleMenu extends BaseMenu {

	public SimpleMenu() {
		super();
	}

	@Override
	protected boolean keyDown(int keyCode) {
		// All four handlers return false, meaning the input was not handled.
		return false;
	}

	@Override
	public boolean onDown(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onMove(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onUp(MotionEvent event) {
		return false;
	}
}
