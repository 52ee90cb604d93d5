/*
 * Makes sure only the first splash result is reported. Success also sets loaded, which
 * SplashTimeoutTask checks.
 */
package com.baidu.ssp.mobile.ads;

/**
 * 开屏内部回调，第一个结果为准，转给应用外传入的回调
 */
class SplashListener implements AdListener {

    final SplashAd splash;

    SplashListener(SplashAd splash) {
        this.splash = splash;
    }

    public void onReceiveAd() {
        // displayed is set by whichever result comes first; later results are ignored.
        if (splash.displayed) return;
        splash.displayed = true;
        splash.loaded = true;
        if (splash.externalListener != null) splash.externalListener.onReceiveAd();
    }

    public void onFailedReceiveAd(String reason) {
        if (splash.displayed) return;
        splash.displayed = true;
        // On failure the splash view is taken out of its container before the app is told.
        splash.container.removeView(splash.splashView);
        if (splash.externalListener != null) splash.externalListener.onFailedReceiveAd(reason);
    }

    public void onClickAd() {
        // Clicks are forwarded every time, with no first-result check.
        if (splash.externalListener != null) splash.externalListener.onClickAd();
    }
}
