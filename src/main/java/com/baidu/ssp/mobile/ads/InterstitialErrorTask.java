package com.baidu.ssp.mobile.ads;

/**
 * Runnable that reports a failed interstitial request to its listener.
 */
class InterstitialErrorTask implements Runnable {

    final InterstitialLoadThread thread;

    InterstitialErrorTask(InterstitialLoadThread thread) {
        this.thread = thread;
    }

    public void run() {
        // The reason string passed to the listener is "request failed".
        thread.interstitial.listener.onFailedReceiveAd("request failed");
    }
}
