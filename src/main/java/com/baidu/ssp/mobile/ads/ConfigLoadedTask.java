package com.baidu.ssp.mobile.ads;

import org.json.JSONException;
import org.json.JSONObject;

import com.baidu.ssp.mobile.util.LogUtil;

/**
 * Runnable that stores the adConfig text from the JSON response on the owning NativeAd and then
 * notifies its listener of success.
 */
class ConfigLoadedTask implements Runnable {

    final ConfigLoadThread thread;
    final String res;

    ConfigLoadedTask(ConfigLoadThread thread, String res) {
        this.thread = thread;
        this.res = res;
    }

    public void run() {
        try {
            // adConfig 为对象或字符串，都存为文本
            thread.owner.adConfig = new JSONObject(res).optString("adConfig");
        } catch (JSONException e) {
            // On a parse error the previous adConfig is kept and the error is logged.
            LogUtil.error("ConfigLoadedTask", e);
        }
        // Success is reported even when parsing failed, as long as a listener is set.
        if (thread.owner.listener != null) thread.owner.listener.onReceiveAd();
    }
}
