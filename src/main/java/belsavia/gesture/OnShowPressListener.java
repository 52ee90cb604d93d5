/*
 * Lets a menu receive long-press show events from BaseCanvas.
 */
package belsavia.gesture;

import android.view.MotionEvent;

/**
 * 手指按住一段时间的手势
 */
public interface OnShowPressListener {
	/**
	 * Called only while the implementing menu is on top.
	 */
	boolean OnShowPress(MotionEvent event);
}
