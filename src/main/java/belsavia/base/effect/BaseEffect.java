/*
 * Base for visual effects: it holds a position, a second temp position and a millisecond counter
 * that run() advances by one frame each call. recycle() only raises a flag, and whoever owns the
 * effect is expected to remove it once isCanRecycle() is true.
 */
package belsavia.base.effect;

import android.graphics.Canvas;

import belsavia.tools.GlobalConstant;

/**
 * 特效基类<br>
 * 由所属菜单每帧run()、draw()，结束后由所属者移除。
 */
public abstract class BaseEffect {
	// 位置
	protected float x, y;
	// 第二位置
	private float tempX, tempY;
	// 运行时间（毫秒）
	private int runTime;
	// 可回收
	private boolean canRecycle;

	public BaseEffect(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Subclasses that override run must call super.run() for getRunTime to keep counting.
	 */
	public void run() {
		runTime += GlobalConstant.getSleepTime();
	}

	public abstract void draw(Canvas canvas, float ownerX, float ownerY);

	public int getRunTime() {
		return runTime;
	}

	public boolean isCanRecycle() {
		return canRecycle;
	}

	/**
	 * Only marks the effect; nothing here removes it from anywhere.
	 */
	public void recycle() {
		canRecycle = true;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setDisplacement(float dx, float dy) {
		x += dx;
		y += dy;
	}

	/**
	 * Returns a new array on every call, so changing it does not move the effect.
	 */
	public float[] getPosition() {
		return new float[] { x, y };
	}

	public void setTempPosition(float x, float y) {
		tempX = x;
		tempY = y;
	}

	public void setTempDisplacement(float dx, float dy) {
		tempX += dx;
		tempY += dy;
	}

	/**
	 * The temp position starts at (0, 0) and is changed only through the two temp setters.
	 */
	public float[] getTempPosition() {
		return new float[] { tempX, tempY };
	}
}
