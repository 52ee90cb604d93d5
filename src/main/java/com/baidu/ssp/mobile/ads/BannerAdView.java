/*
 * A layout that requests an ad sized to itself and shows the returned HTML in a WebView. The first
 * layout pass with changed=true converts its pixel size to density-independent units and starts a
 * BannerLoadThread. That thread posts its result back through the handler. renderHtml replaces all
 * child views with a new AdWebView whose AdWebViewClient reports to the current listener.
 */
package com.baidu.ssp.mobile.ads;

import android.content.Context;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.baidu.ssp.mobile.util.AdWebView;
import com.baidu.ssp.mobile.util.LogUtil;

public class BannerAdView extends RelativeLayout {

    protected String placeId;
    protected String strategyId;
    Context appContext;
    /**
     * Created in the constructor, so it is bound to the looper of the thread that built the view;
     * load threads post their results to it.
     */
    Handler handler;
    private AdRequester requester;
    AdWebView webView;

    /**
     * 对外回调
     */
    public AdListener listener;
    /**
     * Set when the first ad request starts, so later layout passes never request again.
     */
    private boolean laidOut;

    public BannerAdView(Context context, String adPlaceID, String strategyID) {
        super(context);
        this.requester = new AdRequester();
        this.listener = new BannerListener(this);
        this.laidOut = false;
        this.placeId = adPlaceID;
        this.strategyId = strategyID;
        this.handler = new Handler();
        this.appContext = context.getApplicationContext();
    }

    /**
     * Only web views built after this call use the new listener, because renderHtml hands the
     * listener over when it creates the client.
     */
    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    void requestAd(AdRequester requester, int w, int h) {
        new BannerLoadThread(this, requester, w, h).start();
    }

    public void renderHtml(String html) {
        this.webView = new AdWebView(this.appContext,true,false);
        this.webView.getSettings().setBuiltInZoomControls(false);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setWebViewClient(new AdWebViewClient(this.appContext, this.listener));
        this.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        // Old children are removed before the new web view is added, so repeated renders leave a
        // single web view.
        this.removeAllViews();
        this.webView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.addView(this.webView);
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        LogUtil.debug(new Object[]{"InnerBanner.onLayout", Boolean.valueOf(changed), Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(r), Integer.valueOf(b)});
        if(this.laidOut) return;
        if(changed) {
            this.laidOut = true;
            // Example: at density 2.0 a 720x100 pixel layout requests w=360, h=50. The cast drops
            // any fraction.
            final float density = this.appContext.getResources().getDisplayMetrics().density;
            this.requestAd(this.requester, (int)((r - l) / density), (int)((b - t) / density));
        }
    }
}
