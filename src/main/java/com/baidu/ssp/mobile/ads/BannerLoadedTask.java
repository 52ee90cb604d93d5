package com.baidu.ssp.mobile.ads;

/**
 * Runnable that gives the downloaded HTML to the banner for rendering.
 */
class BannerLoadedTask implements Runnable {

    final BannerLoadThread thread;
    final String html;

    BannerLoadedTask(BannerLoadThread thread, String html) {
        this.thread = thread;
        this.html = html;
    }

    public void run() {
        // Rendering is done by the banner itself through its own renderHtml method.
        thread.banner.renderHtml(html);
    }
}
