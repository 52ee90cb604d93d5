/*
 * Default banner callback that writes each event to the debug log together with the banner's
 * placeId.
 */
package com.baidu.ssp.mobile.ads;

import com.baidu.ssp.mobile.util.LogUtil;

/**
 * 默认回调，只打日志
 */
class BannerListener implements AdListener {

    final BannerAdView banner;

    BannerListener(BannerAdView banner) {
        this.banner = banner;
    }

    public void onReceiveAd() {
        // Logs the event name and the placement id for this banner.
        LogUtil.debug(new Object[]{"Banner.onReceiveAd", banner.placeId});
    }

    public void onFailedReceiveAd(String reason) {
        LogUtil.debug(new Object[]{"Banner.onFailedReceiveAd", banner.placeId, reason});
    }

    public void onClickAd() {
        LogUtil.debug(new Object[]{"Banner.onClickAd", banner.placeId});
    }
}
