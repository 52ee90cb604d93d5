/*
 * Loads an ad and shows it on demand. load clears ready and starts an InterstitialLoadThread,
 * which stores the HTML in htmlContent and sets ready before it posts back. Until ready is true,
 * show and showInParent only log. The ad box size is fixed in the constructor from the screen size
 * in pixels. Each show builds a new web view from htmlContent through renderHtml. show wraps that
 * view in a translucent dialog with no title and a close button at the top right; showInParent
 * adds the view straight into a caller's layout.
 */
package com.baidu.ssp.mobile.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.ssp.mobile.util.AdUtil;
import com.baidu.ssp.mobile.util.AdWebView;
import com.baidu.ssp.mobile.util.LogUtil;

public class InterstitialAd {

    /**
     * 广告位ID
     */
    protected String placeId;
    
    /**
     * 策略ID
     */
    protected String strategyId;

    private AdRequester requester;

    /**
     * 广告展示上下文
     */
    Context appContext;

    /**
     * 处理Handler
     */
    Handler handler;

    Dialog dialog;

    /**
     * 默认宽300
     */
    int adWidth = 300;

    /**
     * 默认高250
     */
    int adHeight = 250;

    AdWebView webView;

    /**
     * 对外回调
     */
    public AdListener listener;

    String htmlContent;

    /**
     * Written by the load thread and read on the UI thread by show. load resets it to false before
     * each new request.
     */
    boolean ready;

    public InterstitialAd(Context context, String adPlaceID, String strategyID) {
        requester = new AdRequester();
        listener = new InterstitialListener(this);

        htmlContent = "";
        ready = false;
        placeId = adPlaceID;
        strategyId = strategyID;
        // Bound to the looper of the constructing thread; the load thread posts its results here.
        handler = new Handler();

        appContext = context.getApplicationContext();
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        // Sizes the ad to 580/640 of the shorter screen side, with width to height at 6:5.
        // Example: portrait 1080x1920 gives adWidth 580*1080/640=978 and adHeight 5*978/6=815.
        // Landscape 1920x1080 gives adHeight 978 and adWidth 1173. Integer division truncates at
        // each step.
        if (w > h) {
            adHeight = 580 * h / 640;
            adWidth = 6 * adHeight / 5;
        } else {
            adWidth = 580 * w / 640;
            adHeight = 5 * adWidth / 6;
        }

    }

    public void load() {
        this.ready = false;
        // Unlike the banner and splash, this request size is in pixels, not density-independent
        // units.
        this.requestAd(this.requester, this.adWidth, this.adHeight);
    }

    public  void show(Activity activity) {
        if(!this.ready) {
            LogUtil.debug(new Object[]{"InnerInter--->showAd: isReady=false"});
        } else {
            // A new web view is rendered on every show, so showing twice loads the same HTML
            // again.
            this.renderHtml(this.htmlContent);
            RelativeLayout parent = new RelativeLayout(this.appContext);
            RelativeLayout content = new RelativeLayout(this.appContext);
            // The content box takes the computed ad size and is centred in a parent that fills the
            // dialog.
            RelativeLayout.LayoutParams adlp = new RelativeLayout.LayoutParams(this.adWidth, this.adHeight);
            adlp.addRule(RelativeLayout.CENTER_IN_PARENT);
            parent.addView(content, adlp);
            ImageView button = new ImageView(this.appContext);
            Bitmap bmp = AdUtil.loadBitmap(InterstitialAd.class.getResource("/res/baidussp_close_ad.png"), false);
            // 30dp converted to pixels, used as both the width and the height of the close button.
            final int closeSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, this.appContext.getResources().getDisplayMetrics());
            button.setBackgroundDrawable(new BitmapDrawable(bmp));
            button.setOnClickListener(new CloseButtonListener(this));
            final RelativeLayout.LayoutParams webLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            webLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            // The web view fills the content box. The close button is added after it so that it
            // draws on top.
            content.addView(this.webView, webLp);
            RelativeLayout.LayoutParams closeLp = new RelativeLayout.LayoutParams(closeSize, closeSize);
            closeLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            closeLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            content.addView(button, closeLp);
            this.dialog = new Dialog(activity, android.R.style.Theme_Translucent);
            // Android requires the window feature to be requested before setContentView.
            this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.dialog.setContentView(parent);
            this.dialog.setOnDismissListener(new DialogDismissListener(this));
            this.dialog.show();
        }
    }

    public void showInParent(ViewGroup parent) {
        if(!this.ready) {
            LogUtil.debug(new Object[]{"InnerInter--->showAdInParent: isReady=false"});
        } else {
            this.renderHtml(this.htmlContent);
            // Only the web view is added here, with no dialog and no close button.
            parent.addView(this.webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    void requestAd(AdRequester requester, int w, int h) {
        new InterstitialLoadThread(this, requester, w, h).start();
    }

    /**
     * Unlike BannerAdView.renderHtml, this does not attach the view; show and showInParent add it.
     */
    public void renderHtml(String html) {
        this.webView = new AdWebView(this.appContext,true,false);
        this.webView.getSettings().setBuiltInZoomControls(false);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setWebViewClient(new AdWebViewClient(this.appContext, this.listener));
        this.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
