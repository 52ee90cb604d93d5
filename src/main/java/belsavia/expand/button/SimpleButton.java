/*
 * Base for buttons centred on (x, y) with a width×height hit area; subclasses decide drawing and
 * hit testing. The rest of the class is stored state (start and touch points, id, type, flags)
 * that callers set and read, plus a millisecond counter that advances one frame per run().
 */
package belsavia.expand.button;

import android.graphics.Canvas;
import android.view.MotionEvent;

import belsavia.tools.GlobalConstant;

/**
 * 按钮基类<br>
 * (x, y)为按钮中心，width×height为点击范围。
 */
public abstract class SimpleButton {
	/**
	 * Button centre, not its top-left corner.
	 */
	protected float x, y;
	/**
	 * Size of the hit area around the centre.
	 */
	protected int width, height;
	/**
	 * Extra stored coordinates, separate from the current x and y.
	 */
	private float startX, startY;
	/**
	 * Last touch point as set by callers; nothing here updates it automatically.
	 */
	private float touchX, touchY;
	private byte arrayID, type;
	/**
	 * All flags default to false, so a new button is not visible, not touchable and not chosen
	 * until set.
	 */
	private boolean front, visible, canTouch, lock, choose;
	// 运行时间（毫秒）
	private int runTime;

	public SimpleButton(float x, float y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * Subclasses overriding run must call super.run() to keep getRunTime counting.
	 */
	public void run() {
		runTime += GlobalConstant.getSleepTime();
	}

	public abstract void draw(Canvas canvas, float offsetX, float offsetY);

	/**
	 * Subclasses decide whether the event falls inside the button and what it does.
	 */
	public abstract boolean checkTouch(MotionEvent event);

	public int getRunTime() {
		return runTime;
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
	 * A fresh array each call; writing to it does not move the button.
	 */
	public float[] getPosition() {
		return new float[] { x, y };
	}

	public void setStartX(float startX) {
		this.startX = startX;
	}

	public float getStartX() {
		return startX;
	}

	public void setStartY(float startY) {
		this.startY = startY;
	}

	public float getStartY() {
		return startY;
	}

	public void setArrayID(byte arrayID) {
		this.arrayID = arrayID;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public byte getType() {
		return type;
	}

	public void setFront(boolean front) {
		this.front = front;
	}

	public boolean isFront() {
		return front;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setCanTouch(boolean canTouch) {
		this.canTouch = canTouch;
	}

	public boolean isCanTouch() {
		return canTouch;
	}

	public void setLock(boolean lock) {
		this.lock = lock;
	}

	public boolean isLock() {
		return lock;
	}

	public void setChoose(boolean choose) {
		this.choose = choose;
	}

	public boolean isChoose() {
		return choose;
	}

	public void setTouchX(float touchX) {
		this.touchX = touchX;
	}

	public float getTouchX() {
		return touchX;
	}

	public void setTouchY(float touchY) {
		this.touchY = touchY;
	}

	public float getTouchY() {
		return touchY;
	}
}
