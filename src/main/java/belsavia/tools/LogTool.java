/*
 * Writes debug and error lines to the Android log under one fixed tag.
 */
package belsavia.tools;

import android.util.Log;

/**
 * 日志工具
 */
public class LogTool {
	private static final String TAG = "garvilix";

	public static void logD(String msg) {
		Log.d(TAG, msg);
	}

	public static void logE(String msg) {
		Log.e(TAG, msg);
	}
}
