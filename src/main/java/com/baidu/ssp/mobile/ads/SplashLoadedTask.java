package com.baidu.ssp.mobile.ads;

/**
 * Runnable that renders the splash HTML and then starts the splash timeout.
 */
class SplashLoadedTask implements Runnable {

    final SplashLoadThread thread;
    final String html;

    SplashLoadedTask(SplashLoadThread thread, String html) {
        this.thread = thread;
        this.html = html;
    }

    public void run() {
        thread.splash.renderHtml(html);
        // The timeout starts only after rendering has begun.
        thread.splash.startTimeout();
    }
}
