/*
 * Resets the interstitial once its dialog closes, so another ad must be loaded before it can show
 * again.
 */
package com.baidu.ssp.mobile.ads;

import android.content.DialogInterface;

/**
 * 插屏关闭（关闭按钮或返回键）：广告已用，释放WebView
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {

    final InterstitialAd interstitial;

    DialogDismissListener(InterstitialAd interstitial) {
        this.interstitial = interstitial;
    }

    public void onDismiss(DialogInterface dialog) {
        // Cleared so the interstitial is no longer marked ready to show.
        interstitial.ready = false;
        interstitial.dialog = null;
        if (interstitial.webView != null) {
            // The WebView is destroyed and dropped so that nothing keeps it alive.
            interstitial.webView.destroy();
            interstitial.webView = null;
        }
    }
}
