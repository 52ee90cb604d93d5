/*
 * Callback for ad results: success, failure with a reason, and click.
 */
package com.baidu.ssp.mobile.ads;

/**
 * 广告回调
 */
public interface AdListener {

    void onReceiveAd();

    void onFailedReceiveAd(String reason);

    void onClickAd();
}
