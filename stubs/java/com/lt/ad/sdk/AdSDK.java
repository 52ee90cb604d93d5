/*
 * Stand-in for the interstitial-ad SDK com.lt.ad.sdk (an ad service, not rebuilt here).
 * It shows no ad: showInterAd reports, on the Handler given to init, that the ad showed and closed.
 */
package com.lt.ad.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.lt.ad.sdk.Interfaces.ADInterface;

public class AdSDK {
	private static final AdSDK sdk = new AdSDK();
	private Handler handler = new Handler(Looper.getMainLooper());

	public static void init(Activity activity, String appId, String appKey, Handler handler) {
		sdk.handler = handler;
	}

	public static AdSDK getSdk() {
		return sdk;
	}

	public void showInterAd(Activity activity, final ADInterface listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onShow();
				listener.onClose();
			}
		});
	}
}
