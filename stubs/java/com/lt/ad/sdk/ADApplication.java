/*
 * Stand-in for the interstitial-ad SDK com.lt.ad.sdk (an ad service, not rebuilt here).
 * It only lets the game's code run: init does nothing.
 */
package com.lt.ad.sdk;

import android.app.Application;

public class ADApplication {
	public static void init(Application app) {
	}
}
