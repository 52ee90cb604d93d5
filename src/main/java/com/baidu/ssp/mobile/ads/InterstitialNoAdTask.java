package com.baidu.ssp.mobile.ads;

/**
 * Runnable that reports "no ad" to the interstitial's listener.
 */
class InterstitialNoAdTask implements Runnable {

    final InterstitialLoadThread thread;

    InterstitialNoAdTask(InterstitialLoadThread thread) {
        this.thread = thread;
    }

    public void run() {
        // The reason string passed to the listener is "no ad".
        thread.interstitial.listener.onFailedReceiveAd("no ad");
    }
}
