/*
 * Keeps a one-byte current state. setState stores the value before calling initState, so
 * getState() already returns the new state during initialisation; setTempState changes the value
 * without initialising.
 */
package belsavia.base;

/**
 * 状态机<br>
 * setState()立即生效并调用initState()，setTempState()只改变状态值。
 */
public abstract class BaseState {
	// 当前状态
	private byte currentState;

	public BaseState() {
	}

	/**
	 * 进入新状态时的初始化
	 */
	protected abstract void initState(byte state);

	/**
	 * Empty by default; subclasses put per-frame logic here.
	 */
	public void run() {
	}

	public void setState(byte state) {
		currentState = state;
		initState(state);
	}

	public void setTempState(byte state) {
		currentState = state;
	}

	public byte getState() {
		return currentState;
	}
}
