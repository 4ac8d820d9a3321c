/*
 * Checks the banner layer of TCCActionBarActivity and its helpers: which zone and page get an ad,
 * how interstitials respect the frequency cap, how a request walks its networks and falls back to
 * a backup, and how native ads appear in the news list. Banner settings are JSON literals in the
 * lenient syntax that org.json accepts, with single quotes and unquoted keys. Ad work is driven
 * forward by idling the Robolectric main Looper. The interstitial cap is read and moved directly
 * through the default SharedPreferences key that the request code uses.
 */
package com.tcc.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.sun.net.httpserver.HttpServer;
import com.tcc.android.common.articles.ListArticlesActivity;
import com.tcc.android.common.articles.ListArticlesFragment;
import com.tcc.android.common.banner.TCCBanner;
import com.tcc.android.common.banner.TCCBannerNetworkGoogleNative;
import com.tcc.android.common.banner.TCCBannerRequest;
import com.tcc.android.common.banner.data.BannerDefault;
import com.tcc.android.tmw.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static final String URL = "http://m.tmw.example/";
    /**
     * Holds the time of the last interstitial request in milliseconds; tests move it back to get
     * past the cap.
     */
    private static final String CAP_KEY = "tccPreferenceBannerLastRequestInterstitial";

    /**
     * A new activity for each test instance, already taken through its lifecycle by setup().
     */
    private final TCCActionBarActivity activity = Robolectric.buildActivity(TCCActionBarActivity.class).setup().get();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);

    /**
     * Every banner here uses seriale 7, which the tracking test expects to find in its query
     * strings.
     */
    private TCCBanner banner(String zone) throws Exception {
        return new TCCBanner(activity, new JSONObject("{seriale: '7', zone: " + zone + "}"));
    }

    @Test
    public void slot320x50ShowsTheLiveBannerUnderTheLayout() {
        // The layout is set first because the slot's banner is placed after it in the content
        // root.
        activity.setContentView(R.layout.default_list_fragment);
        activity.loadBanner320x50("home", URL);
        shadowOf(Looper.getMainLooper()).idle();
        // For the page "home" the slot stays empty; the "live" load below fills it.
        assertTrue(activity.isEmpty320x50());

        activity.loadBanner320x50("live", URL);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isEmpty320x50());
        // The content root's first child must hold the list layout and its second a container
        // whose first child is the AdManagerAdView, so the banner sits under the list.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(root.getChildAt(0).findViewById(R.id.recycler_view) != null);
        assertTrue(((ViewGroup) root.getChildAt(1)).getChildAt(0) instanceof AdManagerAdView);
    }

    @Test
    public void interstitialShowsBeforeTheScreenOnceTheCapHasPassed() {
        Intent intent = new Intent(activity, TCCActionBarActivity.class);
        // The first load writes the request time; showInterstitial then starts the target screen
        // and leaves that stored time unchanged.
        activity.loadInterstitial("home", URL);
        shadowOf(Looper.getMainLooper()).idle();
        long firstRequest = preferences.getLong(CAP_KEY, 0);
        activity.interstitial.showInterstitial(intent);
        assertEquals(intent.getComponent(), shadowOf(activity).getNextStartedActivity().getComponent());
        assertEquals(firstRequest, preferences.getLong(CAP_KEY, 0));

        // Moving the stored time back 301000 ms lets this load count as past the cap, after which
        // the stored time is at least the first one.
        preferences.edit().putLong(CAP_KEY, firstRequest - 301000).apply();
        activity.loadInterstitial("home", URL);
        shadowOf(Looper.getMainLooper()).idle();
        activity.interstitial.showInterstitial(intent);
        assertEquals(intent.getComponent(), shadowOf(activity).getNextStartedActivity().getComponent());
        assertTrue(preferences.getLong(CAP_KEY, 0) >= firstRequest);

        // One that has expired by the tap fails to show, and the screen opens all the same.
        preferences.edit().putLong(CAP_KEY, firstRequest - 301000).apply();
        activity.loadInterstitial("home", URL);
        shadowOf(Looper.getMainLooper()).idle();
        // idleFor advances the main Looper clock by 61 minutes and runs any delayed tasks that
        // fall due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        activity.interstitial.showInterstitial(intent);
        assertEquals(intent.getComponent(), shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void pickNetworkByCoverageAndPagesOnce() throws Exception {
        // /1/a has copertura 0 and /1/b lists only "live", so neither is picked for "home"; a
        // plain string such as '/1/d' counts as a network with that id.
        TCCBanner banner = banner("{list_inline: {networks: [{id: '/1/a', copertura: 0},"
                + " {id: '/1/b', pagine: ['live']}, {id: '/1/c', pagine: ['home', 'live']}, '/1/d']}}");
        TCCBannerRequest request = new TCCBannerRequest(banner, "list_inline", "home");
        // Each call returns a network not yet tried by this request: for "home" that is /1/c, then
        // /1/d, then null once none are left.
        assertEquals("/1/c", request.pickNetwork().getID());
        assertEquals("/1/d", request.pickNetwork().getID());
        assertNull(request.pickNetwork());
        // A new request for "live" starts over and gets /1/b, which comes before /1/c in the list.
        assertEquals("/1/b", new TCCBannerRequest(banner, "list_inline", "live").pickNetwork().getID());
    }

    @Test
    public void frequencyCapInSecondsWithTheFirstInterstitialWaiting() throws Exception {
        TCCBanner banner = banner("{}");
        long now = System.currentTimeMillis();
        TCCBannerRequest request = new TCCBannerRequest(banner, "interstitial", "home");
        // The first interstitial check returns false and writes the current time, so even the
        // first interstitial waits out a full cap.
        assertFalse(request.checkFrequencyCap(60));
        assertTrue(preferences.getLong(CAP_KEY, 0) >= now);
        // The cap argument is in seconds while the stored time is in milliseconds: 59 s ago is
        // still inside a 60 s cap, 61 s ago is past it.
        preferences.edit().putLong(CAP_KEY, now - 59000).apply();
        assertFalse(request.checkFrequencyCap(60));
        preferences.edit().putLong(CAP_KEY, now - 61000).apply();
        assertTrue(request.checkFrequencyCap(60));
        // A cap of zero passes at once.
        assertTrue(request.checkFrequencyCap(0));
        // A 320x50 request is not held back by the interstitial time that was just written.
        assertTrue(new TCCBannerRequest(banner, "320x50", "home").checkFrequencyCap(60));
    }

    @Test
    public void backupAfterFailuresWithTrackingOfErrorAndRequest() throws Exception {
        // The server thread writes to this list while the test thread reads it, which is why it is
        // a CopyOnWriteArrayList.
        List<String> tracked = new CopyOnWriteArrayList<>();
        // Port 0 lets the system choose a free port, which getAddress reads back to build the
        // track URLs.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            tracked.add(exchange.getRequestURI().getQuery());
            // Status 204 with length -1 sends no body; only the query string matters to the test.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            // Starts a JSON track field that ends at track_mode; the failing network completes it
            // with 3 and the backup with 1.
            String track = "'http://127.0.0.1:" + server.getAddress().getPort() + "/t?z=1', track_mode: ";
            // A network with no size fails before its request, one with a bad id at its load.
            TCCBanner banner = banner("{list_inline: {networks: [{id: '/1/nosize'}, {id: 'bad', size: '300x250', track: " + track + "3}],"
                    + " backup: {id: '/1/backup', size: '320x100', track: " + track + "1}}}");
            BannerDefault item = new BannerDefault(banner, "list_inline", "home", URL, true, null);
            FrameLayout container = new FrameLayout(activity);
            container.addView(item.getEmptyBanner());
            item.setIsReady(true);
            item.makeRequest(container);
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
            View ad = container.getChildAt(0);
            assertTrue(ad instanceof AdManagerAdView);
            // The backup's 320x100 size gives a height of 100 dp in pixels, so at density 1.5 the
            // expected height is 150.
            assertEquals(Math.round(100 * activity.getResources().getDisplayMetrics().density), ad.getLayoutParams().height);

            // The tracking calls arrive over HTTP on another thread, so the loop waits up to 50 ×
            // 100 ms for two of them.
            for (int i = 0; i < 50 && tracked.size() < 2; i++)
                Thread.sleep(100);
            // Sorting puts the query without errcode first, because it is a prefix of the other.
            Collections.sort(tracked);
            assertEquals(2, tracked.size());
            assertTrue(tracked.get(0), tracked.get(0).matches("z=1&os=1&seriale=7&app_name=.*&pagina=home"));
            assertTrue(tracked.get(1), tracked.get(1).matches("z=1&os=1&seriale=7&app_name=.*&pagina=home&errcode=.+"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void newsListShowsTheInlineNativeAd() throws Exception {
        // bannerSettings is set by reflection on the running application before the activity is
        // built, so the list reads this zone.
        Field settings = TCCApplication.class.getDeclaredField("bannerSettings");
        settings.setAccessible(true);
        settings.set(RuntimeEnvironment.getApplication(), new JSONObject("{zone: {list_inline: {networks:"
                + " [{id: '/1/news_native', size: '300x250', copertura: 100}]}}}"));
        Backend backend = Backend.start();
        try {
            ListArticlesActivity home = Robolectric.buildActivity(ListArticlesActivity.class).setup().get();
            ListArticlesFragment news = (ListArticlesFragment) home.getSupportFragmentManager().getFragments().get(0);
            // Polls up to 100 times at 50 ms, idling the main Looper each time, until the inline
            // banner has a view.
            for (int i = 0; i < 100 && (news.inlineBanner == null || news.inlineBanner.getView() == null); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // Position 1 must hold the ad row, whose first child is the NativeAdView.
            ViewGroup row = (ViewGroup) news.recyclerView.findViewHolderForAdapterPosition(1).itemView;
            TextView headline = ((NativeAdView) row.getChildAt(0)).findViewById(R.id.contentad_headline);
            assertEquals("news_native", headline.getText().toString());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void nativeAdViewFallsBackToTheAdvertiserForAnEmptyHeadline() {
        // The ad is built with an empty headline and an advertiser, and the headline field must
        // show the advertiser instead.
        NativeAd ad = new NativeAd("", "Advertiser", "Body", "Open", null, Collections.emptyList());
        NativeAdView view = TCCBannerNetworkGoogleNative.createUnifiedNativeAdView("list_inline", ad, 0, 0, new FrameLayout(activity));
        assertEquals("Advertiser", ((TextView) view.findViewById(R.id.contentad_headline)).getText().toString());
    }
}
