/*
 * Shows a splash ad inside a container the caller supplies. The constructor adds a
 * SplashContainerView that fills the container. Its first changed layout starts a SplashLoadThread
 * with the size in density-independent units, and results come back through handler tasks.
 * renderHtml replaces that view's children with a new AdWebView wired to listener, which is a
 * SplashListener unless replaced. startTimeout schedules a SplashTimeoutTask five seconds later on
 * a Timer thread and cancels any earlier timer.
 */
package com.baidu.ssp.mobile.ads;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.Timer;

import com.baidu.ssp.mobile.util.AdWebView;
import com.baidu.ssp.mobile.util.LogUtil;

public class SplashAd {

    protected String placeId;
    protected String strategyId;
    Context appContext;
    Handler handler;
    ViewGroup container;
    private AdRequester requester;
    SplashContainerView splashView;
    AdWebView webView;

    /**
     * 对外回调
     */
    public AdListener listener;

    /**
     * 应用外传入的回调
     */
    public AdListener externalListener;
    /**
     * Only one timer exists at a time; cancelling the old Timer drops its pending task, so only
     * the latest timeout can fire.
     */
    private Timer timer;
    boolean loaded;
    boolean displayed;

    public SplashAd(Context context, String adPlaceID, String strategyID, ViewGroup container) {
        this.requester = new AdRequester();
        this.listener = new SplashListener(this);
        // Stays null until setExternalListener is called; the web view client always gets
        // listener, not this one.
        this.externalListener = null;
        this.loaded = false;
        this.displayed = false;
        this.placeId = adPlaceID;
        this.strategyId = strategyID;
        this.handler = new Handler();
        this.appContext = context.getApplicationContext();
        this.container = container;
        // Built with the passed context rather than the application context, and added to the
        // container at once so its first layout pass can start the request.
        this.splashView = new SplashContainerView(context);
        this.splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this.splashView);
    }

    final void startTimeout() {
        if(this.timer != null) {
            this.timer.cancel();
        }

        this.timer = new Timer();
        // The task runs on the Timer's own thread after 5000 ms, not on the UI thread.
        this.timer.schedule(new SplashTimeoutTask(this), 5000L);
    }

    public void setExternalListener(AdListener listener) {
        this.externalListener = listener;
    }

    void requestAd(AdRequester requester, int w, int h) {
        new SplashLoadThread(this, requester, w, h).start();
    }

    public void renderHtml(String html) {
        this.webView = new AdWebView(this.appContext,true,false);
        this.webView.getSettings().setBuiltInZoomControls(false);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setWebViewClient(new AdWebViewClient(this.appContext, this.listener));
        this.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        // Earlier children are cleared so only the new web view remains in the splash view.
        this.splashView.removeAllViews();
        this.webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.splashView.addView(this.webView);
    }

    /**
     * Requests the ad on the first layout pass that reports a change, when the size is known.
     * laidOut blocks any further request from this view.
     */
    class SplashContainerView extends RelativeLayout {
        private boolean laidOut = false;

        public SplashContainerView(Context context) {
            super(context);
        }

        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            LogUtil.debug(new Object[]{"InnerSplash.onLayout", Boolean.valueOf(changed), Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(r), Integer.valueOf(b)});
            if(!this.laidOut) {
                if (changed) {
                    this.laidOut = true;
                    // Example: density 3.0 and a 1080x1920 pixel area request w=360, h=640. The
                    // cast truncates any fraction.
                    float density = SplashAd.this.appContext.getResources().getDisplayMetrics().density;
                    SplashAd.this.requestAd(SplashAd.this.requester, (int)((r - l) / density), (int)((b - t) / density));
                }
            }
        }
    }
}
