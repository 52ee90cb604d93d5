/*
 * Runs the splash ad request off the UI thread and posts the outcome to the splash handler. HTML
 * in adcode posts a loaded task that carries it. Empty or "null" HTML posts a no-ad task. Any
 * exception posts an error task, including a failed JSON parse of an empty response.
 */
package com.baidu.ssp.mobile.ads;

import org.json.JSONObject;

import com.baidu.ssp.mobile.util.LogUtil;

class SplashLoadThread extends Thread {
    
    final SplashAd splash;
    final AdRequester requester;
    final int width;
    final int height;

    SplashLoadThread(SplashAd splash, AdRequester requester, int width, int height) {
        this.splash = splash;
        this.requester = requester;
        this.width = width;
        this.height = height;
    }
    
    @Override
    public void run() {
        super.run();
        try {
            String res = requester.requestAd(splash.appContext, splash.placeId, splash.strategyId, width, height, false);
            String html = new JSONObject(res).optString("adcode", ""); 
            // The text "null" that optString gives for a JSON null counts as no ad, the same as an
            // empty string.
            boolean has_html = html != null && !html.equals("") && !html.equals("null");
            if (has_html) {
                splash.handler.post(new SplashLoadedTask(this, html));
            } else {
                splash.handler.post(new SplashNoAdTask(this));
            }
        } catch (Exception e) {
            LogUtil.debug("loadAd Exception:", e);
            splash.handler.post(new SplashErrorTask(this));
        }
    }
}
