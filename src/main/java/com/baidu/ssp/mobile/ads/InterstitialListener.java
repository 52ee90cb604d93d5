/*
 * Default interstitial callback that writes each event to the debug log with the placement id.
 */
package com.baidu.ssp.mobile.ads;

import com.baidu.ssp.mobile.util.LogUtil;

/**
 * 默认回调，只打日志
 */
class InterstitialListener implements AdListener {

    final InterstitialAd interstitial;

    InterstitialListener(InterstitialAd interstitial) {
        this.interstitial = interstitial;
    }

    public void onReceiveAd() {
        // Logs the event name and the placement id for this interstitial.
        LogUtil.debug(new Object[]{"Interstitial.onReceiveAd", interstitial.placeId});
    }

    public void onFailedReceiveAd(String reason) {
        LogUtil.debug(new Object[]{"Interstitial.onFailedReceiveAd", interstitial.placeId, reason});
    }

    public void onClickAd() {
        LogUtil.debug(new Object[]{"Interstitial.onClickAd", interstitial.placeId});
    }
}
