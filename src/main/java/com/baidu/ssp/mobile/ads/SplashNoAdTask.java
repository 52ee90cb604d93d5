package com.baidu.ssp.mobile.ads;

/**
 * Runnable that reports "no ad" to the splash's listener.
 */
class SplashNoAdTask implements Runnable {

    final SplashLoadThread thread;

    SplashNoAdTask(SplashLoadThread thread) {
        this.thread = thread;
    }

    public void run() {
        thread.splash.listener.onFailedReceiveAd("no ad");
    }
}
