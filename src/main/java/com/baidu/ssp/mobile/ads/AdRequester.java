/*
 * Fetches an ad response over HTTP and returns the body as text. requestAd builds a query string
 * from the pairs AdUtil returns for the placement, then adds the strategy, size and native flag.
 * It opens the connection through AdUtil and reads the whole body with readStream. A failure while
 * connecting or reading is logged and becomes an empty string instead of an exception. Callers
 * therefore get the body, null (when readStream fails) or an empty string.
 */
package com.baidu.ssp.mobile.ads;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

import com.baidu.ssp.mobile.util.AdUtil;
import com.baidu.ssp.mobile.util.LogUtil;

class AdRequester {

    /**
     * Reads the stream line by line into one string and adds a newline after each line, so an
     * empty stream gives an empty string. The stream is closed in every case. Returns null if
     * reading fails, and also if closing fails, because the return in finally replaces a
     * successful result.
     */
    private String readStream(InputStream repStm) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(repStm), 8192);
        StringBuilder buf = new StringBuilder();
        try {
            String str;
            while ((str = reader.readLine()) != null) {
                buf.append(str + "\n");
            }
        } catch (IOException e) {
            LogUtil.warn("Caught IOException in convertStreamToString()", e);
            return null;
        } finally {
            try {
                repStm.close();
            } catch (IOException e) {
                LogUtil.warn("Caught IOException in convertStreamToString()", e);
                return null;
            }
        }

        return buf.toString();
    }

    /**
     * 广告请求
     */
    protected String requestAd(Context context, String placeId, String strategyId, int w, int h, boolean isNative) {

        HttpURLConnection conn = null;

        // append params
        List<NameValuePair> pairs = AdUtil
                .buildRequestParams(context, placeId);
        // The extra pairs are added to the list AdUtil returns, so that list has to accept add.
        pairs.add(new BasicNameValuePair("strategyId", strategyId));
        pairs.add(new BasicNameValuePair("w", "" + w));
        pairs.add(new BasicNameValuePair("h", "" + h));
        // Booleans are sent as 1 or 0; isNative=true becomes isNative=1.
        pairs.add(new BasicNameValuePair("isNative", "" + (isNative ? 1 : 0)));

        // URLEncodedUtils percent-encodes each name and value as UTF-8 and joins the pairs with &.
        String httpUrl = "https://c.ssp.baidu.com/material.do?"
                + URLEncodedUtils.format(pairs, "utf-8");

        try {
            conn = AdUtil.openConnection(context, httpUrl, 40000, 60000);

            // 读取返回结果
            return readStream(conn.getInputStream());
        } catch (final Exception e) {
            // The exception is logged, not rethrown, and control falls through to the empty-string
            // return.
            LogUtil.debug(new Object[]{"Caught Exception in requestAd()",
                    Log.getStackTraceString(e)});
        } finally {
            // This runs after readStream has returned, so the body has been read in full before
            // the connection is dropped.
            if (conn != null) {
                conn.disconnect();
            }
        }

        return "";
    }

}
