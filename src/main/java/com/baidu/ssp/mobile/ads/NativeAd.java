package com.baidu.ssp.mobile.ads;

import android.content.Context;
import android.os.Handler;

/**
 * Requests an ad config for a placement and strategy on a background thread; the result ends up in
 * adConfig and is reported through the public listener.
 */
public class NativeAd {

    protected String placeId;
    protected String strategyId;
    Context appContext;
    Handler handler;
    private AdRequester requester;

    /**
     * 对外回调
     */
    public AdListener listener;

    /**
     * 广告配置（JSON文本）
     */
    String adConfig;

    public NativeAd(Context context, String adPlaceID, String strategyID) {
        this.requester = new AdRequester();
        this.placeId = adPlaceID;
        this.strategyId = strategyID;
        // Bound to the constructing thread's Looper, so construct this on a thread that has one,
        // normally the main thread.
        this.handler = new Handler();
        // The application context is kept rather than the passed context.
        this.appContext = context.getApplicationContext();
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void load(int w, int h) {
        // Every call starts a new request thread; calls are not merged or cancelled.
        ConfigLoadThread thread = new ConfigLoadThread(this, this.requester, w, h);
        thread.start();
    }

    /**
     * Null until a config response has been parsed.
     */
    public String getAdConfig() {
        return this.adConfig;
    }
}
