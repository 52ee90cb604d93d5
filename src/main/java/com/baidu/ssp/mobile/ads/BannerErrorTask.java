package com.baidu.ssp.mobile.ads;

/**
 * Runnable that reports a failed banner request to the banner's listener.
 */
class BannerErrorTask implements Runnable {

    final BannerLoadThread thread;

    BannerErrorTask(BannerLoadThread thread) {
        this.thread = thread;
    }

    public void run() {
        // The reason string passed to the listener is "request failed".
        thread.banner.listener.onFailedReceiveAd("request failed");
    }
}
