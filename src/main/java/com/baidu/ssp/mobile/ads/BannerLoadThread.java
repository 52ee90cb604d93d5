/*
 * Runs one banner ad request off the UI thread and posts the outcome to the banner's handler. A
 * response with adcode HTML posts a loaded task, empty HTML posts a no-ad task, and an exception
 * from the request or the JSON parse posts an error task.
 */
package com.baidu.ssp.mobile.ads;

import org.json.JSONObject;

import com.baidu.ssp.mobile.util.LogUtil;

class BannerLoadThread extends Thread {
    
    final BannerAdView banner;
    final AdRequester requester;
    final int width;
    final int height;

    BannerLoadThread(BannerAdView banner, AdRequester requester, int width, int height) {
        this.banner = banner;
        this.requester = requester;
        this.width = width;
        this.height = height;
    }
    
    @Override
    public void run() {
        super.run();
        try {
            String res = requester.requestAd(banner.appContext, banner.placeId, banner.strategyId, width, height, false);
            LogUtil.debug(new Object[]{"loadAd.resp", res});
            String html = new JSONObject(res).optString("adcode", ""); 
            // optString returns the text "null" for a JSON null, so that text counts as no ad, the
            // same as an empty string.
            boolean has_html = html != null && !html.equals("") && !html.equals("null");
            if (has_html) {
                banner.handler.post(new BannerLoadedTask(this, html));
            } else {
                banner.handler.post(new BannerNoAdTask(this));
            }
        } catch (Exception e) {
            // An empty response from AdRequester makes the JSONObject constructor throw, so
            // network failures also end in the error task.
            LogUtil.debug("loadAd Exception:", e);
            banner.handler.post(new BannerErrorTask(this));
        }
    }
}
