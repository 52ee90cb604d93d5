/*
 * Holds the per-menu state that BaseCanvas and subclasses read: an offset, a canRun flag that the
 * canvas checks before calling run(), the cleanBeforeMenu, in and exit flags, and a millisecond
 * counter. run() adds one frame's worth of time, so a subclass that overrides it must call
 * super.run() to keep getRunTime() advancing.
 */
package belsavia.base;

import android.graphics.Canvas;
import android.view.MotionEvent;

import belsavia.tools.GlobalConstant;

/**
 * 菜单基类<br>
 * 菜单放在BaseCanvas的菜单栈中，可运行的菜单每帧run()一次，所有菜单每帧由下到上绘制。
 */
public abstract class BaseMenu {
	// 菜单自身偏移
	protected float x, y;
	// 是否运行（被上层菜单暂停时为false）
	private boolean canRun = true;
	// 进入时是否清空之前的菜单
	private boolean cleanBeforeMenu = true;
	// 淡入、退出标志
	private boolean in, exit;
	// 运行时间（毫秒）
	private int runTime;

	public BaseMenu() {
	}

	/**
	 * Adds the fixed frame time; with 30 ms frames, runTime is 300 after ten runs.
	 */
	protected void run() {
		runTime += GlobalConstant.getSleepTime();
	}

	/**
	 * ownerX and ownerY are the canvas's shake offset for this frame, 0 when not shaking.
	 */
	public abstract void draw(Canvas canvas, float ownerX, float ownerY);

	/**
	 * Called with the raw key code only while this menu is on top of the stack.
	 */
	protected abstract boolean keyDown(int keyCode);

	public abstract boolean onDown(MotionEvent event);

	public abstract boolean onMove(MotionEvent event);

	public abstract boolean onUp(MotionEvent event);

	public void setCanRun(boolean canRun) {
		this.canRun = canRun;
	}

	public boolean isCanRun() {
		return canRun;
	}

	public void setCleanBeforeMenu(boolean cleanBeforeMenu) {
		this.cleanBeforeMenu = cleanBeforeMenu;
	}

	public boolean isCleanBeforeMenu() {
		return cleanBeforeMenu;
	}

	public int getRunTime() {
		return runTime;
	}

	public void setRunTime(int runTime) {
		this.runTime = runTime;
	}

	public boolean isIn() {
		return in;
	}

	public void setIn(boolean in) {
		this.in = in;
	}

	public boolean isExit() {
		return exit;
	}

	public void setExit(boolean exit) {
		this.exit = exit;
	}
}
