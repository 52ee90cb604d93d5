/*
 * Helpers for an ad SDK. One starts a request parameter list, one opens an HttpURLConnection with
 * timeouts and no caching, one hands a URL to the system through an ACTION_VIEW intent, and one
 * downloads and decodes a bitmap, returning null on any failure.
 */
package com.baidu.ssp.mobile.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AdUtil {

    /**
     * 请求参数，调用方会继续添加
     */
    public static List<NameValuePair> buildRequestParams(Context ctx, String placeId) {
        // An ArrayList keeps insertion order, so placeId is always the first pair, ahead of
        // anything the caller appends.
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("placeId", placeId));
        return pairs;
    }

    /**
     * 不指定Proxy，https.proxyHost / https.proxyPort 生效
     */
    public static HttpURLConnection openConnection(Context ctx, String url, int connectTimeout, int readTimeout) throws IOException {
        // The cast assumes an http or https URL; a connection of any other type throws
        // ClassCastException here.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        // With caches disabled, each request goes to the network instead of reusing a cached
        // response.
        conn.setUseCaches(false);
        return conn;
    }

    /**
     * 打开落地页、下载或电话链接
     */
    public static void openUrl(Context ctx, String url) {
        // A null or empty URL returns without starting any activity, so nothing is thrown for it.
        if (url == null || url.length() == 0) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is required when ctx is not an Activity, such as an application context, or
        // startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    public static Bitmap loadBitmap(URL url, boolean useCaches) {
        if (url == null) return null;
        try {
            URLConnection conn = url.openConnection();
            conn.setUseCaches(useCaches);
            InputStream in = conn.getInputStream();
            try {
                // The finally block closes the stream even when decodeStream returns. decodeStream
                // gives null for data it cannot decode.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            LogUtil.warn("loadBitmap", e);
            return null;
        }
    }
}
