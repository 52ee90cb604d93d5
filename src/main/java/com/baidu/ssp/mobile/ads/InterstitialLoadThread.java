/*
 * Runs the interstitial request off the UI thread. When HTML arrives, it stores the HTML in the
 * InterstitialAd and marks it ready before posting the loaded task, so show works once that task
 * runs. Empty HTML posts a no-ad task, and any exception posts an error task. The size is sent in
 * pixels and the request is never native.
 */
package com.baidu.ssp.mobile.ads;

import org.json.JSONObject;

import com.baidu.ssp.mobile.util.LogUtil;

class InterstitialLoadThread extends Thread {
    
    final InterstitialAd interstitial;
    final AdRequester requester;
    final int width;
    final int height;

    InterstitialLoadThread(InterstitialAd interstitial, AdRequester requester, int width, int height) {
        this.interstitial = interstitial;
        this.requester = requester;
        this.width = width;
        this.height = height;
    }
    
    @Override
    public void run() {
        super.run();
        try {
            String res = requester.requestAd(interstitial.appContext, interstitial.placeId, interstitial.strategyId, width, height, false);
            String html = new JSONObject(res).optString("adcode", ""); 
            // optString returns the text "null" for a JSON null, so that text counts as no ad.
            boolean has_html = html != null && !html.equals("") && !html.equals("null");
            if (has_html) {
                // Both fields are written before the post, so the loaded task and any later show
                // see the new HTML.
                interstitial.htmlContent = html;
                interstitial.ready = true;
                interstitial.handler.post(new InterstitialLoadedTask(this));
            } else {
                interstitial.handler.post(new InterstitialNoAdTask(this));
            }
        } catch (Exception e) {
            LogUtil.debug("loadAd Exception:", e);
            // This also covers the JSONObject failure on an empty or null response.
            interstitial.handler.post(new InterstitialErrorTask(this));
        }
    }
}
