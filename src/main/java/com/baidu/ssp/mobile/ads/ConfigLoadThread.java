/*
 * Runs a native ad request for a NativeAd off the UI thread and posts the result to its handler.
 * Unlike the banner path, it checks the adConfig field. When that field is present, it passes the
 * whole response body, not just the field, to the loaded task.
 */
package com.baidu.ssp.mobile.ads;

import org.json.JSONObject;

import com.baidu.ssp.mobile.util.LogUtil;

class ConfigLoadThread extends Thread {
    
    final NativeAd owner;
    final AdRequester requester;
    final int width;
    final int height;

    ConfigLoadThread(NativeAd owner, AdRequester requester, int width, int height) {
        this.owner = owner;
        this.requester = requester;
        this.width = width;
        this.height = height;
    }
    
    @Override
    public void run() {
        super.run();
        try {
            String res = requester.requestAd(owner.appContext, owner.placeId, owner.strategyId, width, height, true);
            String adConfig = new JSONObject(res).optString("adConfig", ""); 
            // An empty object also counts as no config; "adConfig":{} reads as "{}" and posts the
            // no-ad task.
            boolean has_config = adConfig != null && !adConfig.equals("") && !adConfig.equals("null") && !adConfig.equals("{}");
            if (has_config) {
                owner.handler.post(new ConfigLoadedTask(this, res));
            } else {
                owner.handler.post(new ConfigNoAdTask(this));
            }
        } catch (Exception e) {
            LogUtil.debug("loadAd Exception:", e);
            // The error task covers both a thrown request failure and a response that is not valid
            // JSON.
            owner.handler.post(new ConfigErrorTask(this));
        }
    }
    
}
