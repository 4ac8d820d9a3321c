/*
 * Runs one ad request for a single zone and page, choosing among the zone's configured ad networks
 * by page match and a random coverage roll, and enforcing a per-zone time gap between shown ads.
 * The constructor copies the zone's network list and backup, preloadNextBanner or showNextBanner
 * (through loadBanner) pick a network and hand it this request, and the network calls back
 * onBannerShow, onBannerNativeShow or onBannerPrerollShow. Those callbacks store the time shown in
 * default SharedPreferences and forward the ad to the registered listener. Interstitials go
 * through loadNextInterstitial and then showInterstitial. pause, resume and cancel are forwarded
 * to whichever banners are held, and sendTrack fires a tracking URL on a background thread.
 */
package com.tcc.android.common.banner;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.tcc.android.tmw.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class TCCBannerRequest
{
    /**
     * Zone identifiers compared against zona to choose interstitial or banner handling and to find
     * zone settings.
     */
    public static final String BANNER_ZONE_INTERSTITIAL = "interstitial";
    public static final String BANNER_ZONE_PREROLL = "preroll";
    public static final String BANNER_ZONE_320x50 = "320x50";
    public static final String BANNER_ZONE_320x50_INLINE = "320x50_inline";
    public static final String BANNER_ZONE_300x250_INLINE = "300x250_inline";
    public static final String BANNER_ZONE_LIST_INLINE = "list_inline";

    public Context context;
    /**
     * Candidates still available to this request; pickNetwork removes each one it picks, so later
     * picks in the same request try only the networks left.
     */
    public List<BannerNetworkConfig> networks = new ArrayList<>();
    public String zona;
    public String pagina;
    public String uuid;
    public TCCBannerNetworkInterface preloadBanner;
    public TCCBannerNetworkInterface interstitialBanner;
    /**
     * Set by preloadNextBanner so the next showNextBanner uses preloadBanner as picked instead of
     * picking again, even when the preload found nothing.
     */
    public boolean preloaded = false;
    /**
     * Last cap passed to checkFrequencyCap, in seconds; setLastTimeRequest writes a timestamp only
     * while this is above zero, so the check has to run first.
     */
    public int frequencyCap = 0;
    /**
     * Fallback network used at most once, and only when showNextBanner is called with useBackup
     * true.
     */
    public BannerNetworkConfig backup;

    public TCCBannerZona zonaInfo;
    public String seriale;
    public TCCBannerRequestListener listener;

    /**
     * When the zone is unknown, zonaInfo stays null, networks stays empty and loadBanner and
     * preloadNextBanner pick nothing.
     */
    public TCCBannerRequest(TCCBanner tccBanner, String zona, String pagina)
    {
        this.context = tccBanner.getContext();
        this.zona = zona;
        this.pagina = pagina;
        this.uuid = UUID.randomUUID().toString();
        this.seriale = tccBanner.getSeriale();

        zonaInfo = tccBanner.getZona(this.zona);
        if (zonaInfo != null)
        {
            backup = zonaInfo.getBackup();
            this.networks = new ArrayList<>(zonaInfo.getNetworks());
        }
    }

    /**
     * Returns true when a new ad may be shown: cap 0 always allows; otherwise the time since the
     * zone's last stored show must exceed frequencyCap seconds. Example: cap 60 and last show 30 s
     * ago gives delta 30000 against 60000, so false.
     */
    public final boolean checkFrequencyCap(int frequencyCap)
    {
        this.frequencyCap = frequencyCap;

        if (frequencyCap == 0)
            return true;

        if (zona != null && zona.trim().length() > 0)
        {
            // Preference key suffix capitalises the first letter, so zone "interstitial" reads key
            // tccPreferenceBannerLastRequestInterstitial.
            String zonaCap = zona.substring(0,1).toUpperCase() + zona.substring(1);
            long ora = new Date().getTime();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            long lastRequest = preferences.getLong("tccPreferenceBannerLastRequest" + zonaCap, 0);

            // The first interstitial check with no stored time records now and treats it as the
            // last show, so delta is 0 and the first interstitial is refused until the cap has
            // elapsed.
            if (lastRequest == 0 && zona.equals(BANNER_ZONE_INTERSTITIAL)) {
                setLastTimeRequest();
                lastRequest = ora;
            }

            // Cap is in seconds, stored times are in milliseconds.
            long intervallo = frequencyCap * 1000;
            long delta = ora - lastRequest;
            return delta > intervallo;
        }
        else
            return false;
    }

    /**
     * Walks the candidates in list order and stops at the first one whose page filter passes and
     * whose coverage roll succeeds; returns a clone of it, or null when every roll fails or the
     * list is empty.
     */
    public final BannerNetworkConfig pickNetwork()
    {
        Random random = new Random();
        BannerNetworkConfig network = null;

        for (int i = 0; networks.size() > i && network == null; i++)
        {
            BannerNetworkConfig candidate = networks.get(i);

            if (pagina == null || candidate.checkPagine(pagina))
                if (random.nextInt(100) < candidate.getCopertura())
                    network = candidate;
        }

        if (network != null)
        {
            // Removing the winner from this request's copy means a retry cannot pick the same
            // network twice.
            networks.remove(network);
            return network.clone();
        }
        else
            return null;
    }

    /**
     * Only the banners currently held are cancelled; the listener remains set.
     */
    public void cancel()
    {
        if (preloadBanner != null)
            preloadBanner.cancel();

        if (interstitialBanner != null)
            interstitialBanner.cancel();
    }

    public Context getContext()
    {
        return context;
    }

    public String getPagina() {
        return pagina;
    }

    public TCCBannerNetworkInterface getPreloadBanner() { return preloadBanner; }

    public String getUUID() {
        return uuid;
    }

    public String getZona()
    {
        return zona;
    }

    public boolean loadBanner(String url)
    {
        // Nothing loads for an unknown zone or while the frequency cap blocks it.
        if (zonaInfo != null && checkFrequencyCap(zonaInfo.getFrequencyCap()))
        {
            // Interstitials are loaded for later display; other zones are shown at once, with
            // 320x50 shown only when the show_banner_320_50 resource allows it, and never with the
            // backup network.
            if (zona.equals(BANNER_ZONE_INTERSTITIAL))
            {
                return loadNextInterstitial(url);
            }
            else if (!zona.equals(BANNER_ZONE_320x50) || context.getResources().getBoolean(R.bool.show_banner_320_50))
            {
                return showNextBanner(url, false);
            }
        }
        return false;
    }

    /**
     * On success the picked network keeps a reference to this request for its callbacks, and it is
     * stored so showInterstitial, pause, resume and cancel can reach it; with no network the
     * listener hears onEmptyBanner.
     */
    public boolean loadNextInterstitial(String url)
    {
        TCCBannerNetworkInterface networkBanner = pickNetwork();
        if (networkBanner != null)
        {
            networkBanner.loadInterstitial(this, url);
            interstitialBanner = networkBanner;
            return true;
        }
        else
        {
            if (listener != null)
                listener.onEmptyBanner(zona);
            return false;
        }
    }

    /**
     * Each show callback records the time first, which starts the frequency-cap interval for this
     * zone, then passes the ad on.
     */
    public void onBannerNativeShow(NativeAd nativeAd)
    {
        setLastTimeRequest();
        if (listener != null)
            listener.onBannerNativeLoaded(zona, nativeAd);
    }

    public void onBannerPrerollShow()
    {
        setLastTimeRequest();
    }

    public void onBannerShow(View view)
    {
        setLastTimeRequest();
        if (listener != null)
            listener.onBannerLoaded(zona, view);
    }

    public void pause()
    {
        if (preloadBanner != null)
            preloadBanner.pause();

        if (interstitialBanner != null)
            interstitialBanner.pause();
    }

    /**
     * Picks a network in advance so callers can read its size and type before showing; when the
     * cap blocks, preloadBanner is cleared.
     */
    public boolean preloadNextBanner()
    {
        if (zonaInfo != null && checkFrequencyCap(zonaInfo.getFrequencyCap()))
        {
            preloadBanner = pickNetwork();
        }
        else
            preloadBanner = null;

        // Set even when nothing was picked, so the following showNextBanner reports an empty
        // banner instead of trying again.
        preloaded = true;

        return preloadBanner != null;
    }

    public void resume()
    {
        if (preloadBanner != null)
            preloadBanner.resume();

        if (interstitialBanner != null)
            interstitialBanner.resume();
    }

    // trackMode: bit 1 traccia le richieste, bit 2 traccia gli errori
    public void sendTrack(final String id, final int trackMode, final String url, final String pagina, final String err)
    {
        // Sends only with a URL and a non-zero mode: a request (err null) needs bit 1, an error
        // needs bit 2. Example: mode 1 tracks requests only, mode 3 both, mode 2 errors only.
        if (url != null && trackMode != 0 && (err != null || (trackMode & 1) == 1) && (err == null || (trackMode & 2) == 2))
        {
            Runnable runnable = new Runnable()
            {
                @Override
                public void run()
                {
                    String urlPar;
                    String urlErr;
                    String app_name = "";
                    String app_version = "";
                    try
                    {
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        app_name = "&app_name=" + packageInfo.packageName;
                        app_version = "&app_version=" + packageInfo.versionName;
                    }
                    catch (Exception ignored) { }
                    try
                    {
                        String pag;
                        if (pagina != null && pagina.trim().length() > 0)
                            pag = "&pagina=" + pagina;
                        else
                            pag = "";

                        String sl;
                        if (seriale.trim().length() > 0)
                            sl = "&seriale=" + seriale;
                        else
                            sl = "";

                        // Appends the query with & when the URL already has a query, otherwise
                        // starts one with ?&.
                        if (url.contains("?"))
                            urlPar = url + "&os=1" + sl + app_name + app_version + pag;
                        else
                            urlPar = url + "?&os=1" + sl + app_name + app_version + pag;

                        if (err != null)
                            urlErr = urlPar + "&errcode=" + err;
                        else
                            urlErr = urlPar;

                        URL mUrl = new URL(urlErr);
                        HttpURLConnection client = (HttpURLConnection) mUrl.openConnection();
                        client.setConnectTimeout(5000);
                        client.setReadTimeout(2000);
                        client.connect();
                        // Reading the response message makes the request complete before
                        // disconnecting; the body is not read and every failure is ignored.
                        client.getResponseMessage();
                        client.disconnect();
                    }
                    catch (Exception ignored) { }
                }
            };
            // The request runs on its own thread because Android forbids network calls on the main
            // thread.
            new Thread(runnable).start();
        }
    }

    /**
     * Stores now as this zone's last show time; with no cap in force nothing is written.
     */
    public void setLastTimeRequest()
    {
        if (zona != null && zona.trim().length() > 0 && frequencyCap > 0)
        {
            String zonaCap = zona.substring(0,1).toUpperCase() + zona.substring(1);
            long ora = new Date().getTime();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("tccPreferenceBannerLastRequest" + zonaCap, ora);
            editor.apply();
        }
    }

    public void setLister(TCCBannerRequestListener listener)
    {
        this.listener = listener;
    }

    /**
     * If no interstitial is held, it throws, or it reports not shown, the target intent is started
     * directly so the user still reaches the next screen.
     */
    public void showInterstitial(Intent intent)
    {
        boolean shown = false;

        if (interstitialBanner != null)
            try
            {
                shown = interstitialBanner.showInterstitial(intent);
            }
            catch (Exception ignored) { }

        if (!shown)
        {
            // NEW_TASK lets the start work from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Shows the preloaded network, or picks one when no preload happened; failing that, uses the
     * backup once when allowed, else notifies onEmptyBanner and returns false.
     */
    public boolean showNextBanner(String url, boolean useBackup)
    {
        if (!preloaded)
            preloadBanner = pickNetwork();

        // Cleared so each preload is consumed by one show only.
        preloaded = false;

        if (preloadBanner != null)
        {
            preloadBanner.showBanner(this, url);
            return true;
        }
        else
        {
            if (useBackup && backup != null)
            {
                preloadBanner = backup.clone();
                // Cleared so the backup cannot be reused by a later call.
                backup = null;
                preloadBanner.showBanner(this, url);
                return true;
            }
            else
            {
                if (listener != null)
                    listener.onEmptyBanner(zona);
                return false;
            }
        }
    }

    /**
     * Receives the outcome of a request for its zone: a view banner, a native ad, or nothing to
     * show.
     */
    public interface TCCBannerRequestListener
    {
        void onBannerLoaded(String zona, View view);

        void onBannerNativeLoaded(String zona, NativeAd nativeAd);

        void onEmptyBanner(String zona);
    }
}
