/*
 * A WebView whose constructor chooses whether JavaScript is enabled and whether the background is
 * transparent.
 */
package com.baidu.ssp.mobile.util;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebView;

/**
 * 广告WebView
 */
public class AdWebView extends WebView {

    public AdWebView(Context context, boolean javaScript, boolean transparent) {
        super(context);
        // 创意通过 baidumssp:// 回调，需要JavaScript
        getSettings().setJavaScriptEnabled(javaScript);
        if (transparent) {
            // A transparent background lets whatever lies behind the view show through.
            setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
