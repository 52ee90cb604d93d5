/*
 * Lists the Android permissions the app requests at startup, currently only reading the phone
 * state.
 */
package belsavia.tools;

import android.Manifest;

/**
 * 启动时申请的权限
 */
public class SDKPermissions {
	public static String[] requestPermissions = { Manifest.permission.READ_PHONE_STATE };
}
