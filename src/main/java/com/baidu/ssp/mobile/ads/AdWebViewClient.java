/*
 * Watches a WebView that shows ad HTML and turns loads that use the custom ad-scheme prefix into
 * AdListener callbacks. Resource loads and navigations with that prefix go to handleAdUrl, where
 * the action query parameter selects the callback. The loaded and failed flags let the load and
 * error callbacks fire at most once per client instance. Click actions fire every time and also
 * pass the url parameter to AdUtil.openUrl. No other navigation proceeds, because
 * shouldOverrideUrlLoading returns true.
 */
package com.baidu.ssp.mobile.ads;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.ssp.mobile.util.AdUtil;
import com.baidu.ssp.mobile.util.LogUtil;

public class AdWebViewClient  extends WebViewClient {

    AdListener listener;
    Context context;
    boolean loaded = false;
    boolean failed = false;

    public AdWebViewClient(Context context, AdListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        LogUtil.debug(new Object[]{"DirectWebViewClient-->onLoadResource", url});
        // Ad-scheme resources are handled here and are not passed on to the superclass.
        if(url.startsWith("baidumssp://mssp.baidu.com")) {
            this.handleAdUrl(url);
        } else {
            super.onLoadResource(view, url);
        }
    }

    /**
     * A missing action parameter makes action.equals throw a NullPointerException, which the catch
     * logs. An unknown action does nothing. Example: action=download&url=X calls onClickAd and
     * then opens X.
     */
    private void handleAdUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            String action = uri.getQueryParameter("action");
            String adUrl = uri.getQueryParameter("url");
            if(action.equals("load")) {
                if(this.loaded) return;
                this.loaded = true;
                this.listener.onReceiveAd();
            } else if(action.equals("error")) {
                if (this.failed) return;
                this.failed = true;
                this.listener.onFailedReceiveAd("img error");
            } else if(action.equals("landingPage") || action.equals("download") || action.equals("telephone")) {
                this.listener.onClickAd();
                AdUtil.openUrl(this.context, adUrl);
            }
        } catch (Exception ex) {
            LogUtil.error("loadSSPHost exception", ex);
        }
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        LogUtil.debug(new Object[]{"DirectWebViewClient-->onReceivedError", failingUrl});
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.debug(new Object[]{"DirectWebViewClient-->shouldOverrideUrlLoading", url});
        if(url.startsWith("baidumssp://mssp.baidu.com")) {
            this.handleAdUrl(url);
        }
        // Returning true stops the WebView from navigating to any URL, ad scheme or not.
        return true;
    }
}
