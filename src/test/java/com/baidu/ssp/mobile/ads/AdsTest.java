/*
 * Tests the ad library under Robolectric against StubAdServer. setUp sends every HTTPS connection
 * through that server as a proxy and trusts its certificates, and tearDown undoes both. Listener
 * callbacks append to events in order, so each test checks the whole sequence. Results arrive as
 * posts to the main looper, and await pumps the looper until a condition holds.
 */
package com.baidu.ssp.mobile.ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.baidu.ssp.stub.StubAdServer;

/** Each job of the ad library against the stand-in ad server (StubAdServer) through https.proxyHost/Port. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the library needs none of the game
public class AdsTest {

    private StubAdServer server;
    private SSLSocketFactory systemTrust;
    /**
     * Order matters: the assertions compare the whole list, and awaitEvents counts its length.
     */
    private final List<String> events = new ArrayList<String>();
    private final AdListener rec = new AdListener() {
        public void onReceiveAd() { events.add("received"); }
        public void onFailedReceiveAd(String reason) { events.add("failed " + reason); }
        public void onClickAd() { events.add("clicked"); }
    };

    @Before
    public void setUp() throws Exception {
        server = new StubAdServer();
        // Set before any ad object is built, so the library's first request already goes through
        // the server.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "" + server.getPort());
        // The default factory is kept so tearDown can restore it; otherwise later tests in the
        // same JVM would trust only the server's context.
        systemTrust = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(StubAdServer.getSSLContext().getSocketFactory());
    }

    @After
    public void tearDown() {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        HttpsURLConnection.setDefaultSSLSocketFactory(systemTrust);
        server.stop();
    }

    /** Runs the main looper until the load threads' posts have done their work (at most 10 s). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // 1000 rounds of idle plus a 10 ms sleep bound the wait at about 10 s; the final assert
        // fails the test if the condition never held.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private void awaitEvents(int n) throws InterruptedException {
        await(() -> events.size() >= n);
    }

    private static String html(WebView web) {
        // Reads the HTML that the ad last passed to loadDataWithBaseURL on the shadow WebView.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** A WebView renders nothing here: the creative's img callback is played to the ad's client. */
    private static void creativeLoads(WebView web) {
        shadowOf(web).getWebViewClient().onLoadResource(web, "baidumssp://mssp.baidu.com/?action=load");
    }

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void bannerRequestsOnceLaidOutAndRenders() throws Exception {
        Activity activity = activity();
        BannerAdView banner = new BannerAdView(activity, "P1", "S1");
        banner.setListener(rec);
        // The 320×50 layout params fix the size the request asks for, as the "Ad P1 320x50" check
        // below shows.
        activity.setContentView(banner, new FrameLayout.LayoutParams(320, 50));
        await(() -> banner.webView != null);
        assertSame(banner.webView, banner.getChildAt(0));
        assertTrue(html(banner.webView).contains("Ad P1 320x50"));
        assertTrue(html(banner.webView).contains("<img src=\"baidumssp://mssp.baidu.com/?action=load\""));
        creativeLoads(banner.webView);
        // Only the creative's load produces received; the request and render alone add no event.
        assertEquals(asList("received"), events);
    }

    @Test
    public void interstitialShowsInDialogWithCloseButtonAndInParent() throws Exception {
        Activity activity = activity();
        InterstitialAd ad = new InterstitialAd(activity, "P2", "S2");
        ad.setListener(rec);
        ad.load();
        // Here load itself reports received, so the count is 1 before show, and the creative load
        // below adds the second.
        awaitEvents(1);
        ad.show(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Shows that the WebView sits inside the dialog's window.
        assertSame(dialog.getWindow().getDecorView(), ad.webView.getRootView());
        assertTrue(html(ad.webView).contains("Ad P2 " + ad.adWidth + "x" + ad.adHeight));
        creativeLoads(ad.webView);
        // The close button is the second child of the WebView's parent.
        ImageView close = (ImageView) ((ViewGroup) ad.webView.getParent()).getChildAt(1);
        close.performClick();
        // Runs the dismissal that the click posted before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(ad.dialog);

        ad.load();
        // Waits for 3 events: two from the first round plus one from this load.
        awaitEvents(3);
        FrameLayout parent = new FrameLayout(activity);
        // The same WebView moves into a plain parent, with no dialog.
        ad.showInParent(parent);
        assertSame(ad.webView, parent.getChildAt(0));
        assertEquals(asList("received", "received", "received"), events);
    }

    private SplashAd splash(String placeId) {
        Activity activity = activity();
        FrameLayout container = new FrameLayout(activity);
        // The container is set as content so the splash is attached to a window.
        activity.setContentView(container);
        SplashAd splash = new SplashAd(activity, placeId, "S3", container);
        splash.setExternalListener(rec);
        return splash;
    }

    @Test
    public void splashFillsItsContainerWithAnAd() throws Exception {
        SplashAd splash = splash("P3");
        await(() -> splash.webView != null);
        assertSame(splash.splashView, splash.container.getChildAt(0));
        assertSame(splash.webView, splash.splashView.getChildAt(0));
        creativeLoads(splash.webView);
        assertEquals(asList("received"), events);
    }

    @Test
    public void splashTimesOutAfterFiveSecondsWithoutAd() throws Exception {
        // No creativeLoads call is made here, so the ad never reports that it loaded.
        SplashAd splash = splash("P3");
        await(() -> splash.webView != null);
        long t0 = System.currentTimeMillis();
        awaitEvents(1);
        // 4900 rather than 5000 leaves room for timer slack; await's 10 s bound covers the 5 s
        // timeout.
        assertTrue(System.currentTimeMillis() - t0 >= 4900);
        assertEquals(asList("failed timeout"), events);
        // On timeout the splash removes its view from the container.
        assertEquals(0, splash.container.getChildCount());
    }

    @Test
    public void nativeAdLoadsItsConfig() throws Exception {
        NativeAd ad = new NativeAd(RuntimeEnvironment.getApplication(), "P4", "S4");
        ad.setListener(rec);
        ad.load(320, 50);
        awaitEvents(1);
        assertEquals(asList("received"), events);
        // getAdConfig returns JSON text that carries the place id.
        assertEquals("P4", new JSONObject(ad.getAdConfig()).getString("placeId"));
    }

    @Test
    public void noAdAndFailedRequestReachFailure() throws Exception {
        // The server answers these place ids with no ad and with a failed request.
        for (String placeId : asList("noad", "fail")) {
            InterstitialAd ad = new InterstitialAd(RuntimeEnvironment.getApplication(), placeId, "S5");
            ad.setListener(rec);
            ad.load();
            // Waits for exactly one more event per ad, so their order is fixed.
            awaitEvents(events.size() + 1);
        }
        assertEquals(asList("failed no ad", "failed request failed"), events);
        // an ad code of null is no ad for the splash too
        SplashAd splash = splash("nullad");
        // The third event overall is the splash's, and no WebView is ever made for it.
        awaitEvents(3);
        assertEquals("failed no ad", events.get(2));
        assertNull(splash.webView);
    }

    @Test
    public void creativeActionsReachListenerAndOpenLandingPage() {
        Application app = RuntimeEnvironment.getApplication();
        AdWebViewClient client = new AdWebViewClient(app, rec);
        // A null WebView is accepted for all three calls here.
        client.onLoadResource(null, "baidumssp://mssp.baidu.com/?action=load");
        client.shouldOverrideUrlLoading(null, "baidumssp://mssp.baidu.com/?action=error");
        // The url parameter is URL-encoded; the client decodes it before starting the view intent,
        // as the last assert shows.
        client.shouldOverrideUrlLoading(null, "baidumssp://mssp.baidu.com/?action=landingPage&url=http%3A%2F%2Fexample.com%2Fland");
        // load maps to received, error to failed with reason "img error", and landingPage to
        // clicked.
        assertEquals(asList("received", "failed img error", "clicked"), events);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://example.com/land", intent.getDataString());
    }
}
