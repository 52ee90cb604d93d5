/*
 * Timer callback that moves to the splash's handler thread and reports a "timeout" failure only if
 * the splash has not loaded.
 */
package com.baidu.ssp.mobile.ads;

import java.util.TimerTask;

/**
 * 5秒内创意未报告加载则超时，回到主线程处理
 */
class SplashTimeoutTask extends TimerTask {

    final SplashAd splash;

    SplashTimeoutTask(SplashAd splash) {
        this.splash = splash;
    }

    public void run() {
        // TimerTask runs on a timer thread, so the check is posted to the splash's handler.
        splash.handler.post(new Runnable() {
            public void run() {
                if (!splash.loaded) splash.listener.onFailedReceiveAd("timeout");
            }
        });
    }
}
