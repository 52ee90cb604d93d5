package com.baidu.ssp.mobile.ads;

/**
 * Runnable that reports "no ad" to the banner's listener.
 */
class BannerNoAdTask implements Runnable {

    final BannerLoadThread thread;

    BannerNoAdTask(BannerLoadThread thread) {
        this.thread = thread;
    }

    public void run() {
        thread.banner.listener.onFailedReceiveAd("no ad");
    }
}
