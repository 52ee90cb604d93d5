/*
 * Writes log lines under one fixed tag at debug, warning and error level.
 */
package com.baidu.ssp.mobile.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "BaiduSSP";

    public static void debug(Object... args) {
        StringBuilder buf = new StringBuilder();
        for (Object arg : args) {
            // A space goes only between arguments, never before the first one.
            if (buf.length() > 0) buf.append(' ');
            // Throwables become full stack traces. A null argument is written as "null" by
            // String.valueOf.
            buf.append(arg instanceof Throwable ? Log.getStackTraceString((Throwable) arg) : String.valueOf(arg));
        }
        Log.d(TAG, buf.toString());
    }

    public static void warn(String msg, Throwable t) {
        Log.w(TAG, msg, t);
    }

    public static void error(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
