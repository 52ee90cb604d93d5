/*
 * Click listener for the interstitial's close button that dismisses its dialog.
 */
package com.baidu.ssp.mobile.ads;

import android.view.View;

/**
 * 插屏关闭按钮
 */
class CloseButtonListener implements View.OnClickListener {

    final InterstitialAd interstitial;

    CloseButtonListener(InterstitialAd interstitial) {
        this.interstitial = interstitial;
    }

    public void onClick(View v) {
        // Does nothing if there is no dialog; the dismiss listener handles cleanup.
        if (interstitial.dialog != null) interstitial.dialog.dismiss();
    }
}
