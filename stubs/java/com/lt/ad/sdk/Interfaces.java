/*
 * Stand-in for the interstitial-ad SDK com.lt.ad.sdk (an ad service, not rebuilt here):
 * the callback of an interstitial ad.
 */
package com.lt.ad.sdk;

public class Interfaces {
	public interface ADInterface {
		void onShow();

		void onClick();

		void onClose();
	}
}
