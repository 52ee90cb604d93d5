package com.baidu.ssp.mobile.ads;

/**
 * Runnable that reports a failed splash request to the splash's listener.
 */
class SplashErrorTask implements Runnable {

    final SplashLoadThread thread;

    SplashErrorTask(SplashLoadThread thread) {
        this.thread = thread;
    }

    public void run() {
        thread.splash.listener.onFailedReceiveAd("request failed");
    }
}
