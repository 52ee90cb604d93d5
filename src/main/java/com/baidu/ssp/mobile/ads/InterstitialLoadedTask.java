package com.baidu.ssp.mobile.ads;

/**
 * Runnable that tells the interstitial's listener the ad has loaded.
 */
class InterstitialLoadedTask implements Runnable {

    final InterstitialLoadThread thread;

    InterstitialLoadedTask(InterstitialLoadThread thread) {
        this.thread = thread;
    }

    public void run() {
        // htmlContent 已保存，ready 为 true，可以 show
        thread.interstitial.listener.onReceiveAd();
    }
}
