package belsavia.expand.menu;

import belsavia.base.BaseMenu;

/**
 * 普通菜单
 */
public abstract class SimpleMenu extends BaseMenu {

	public SimpleMenu() {
		super();
	}
}
