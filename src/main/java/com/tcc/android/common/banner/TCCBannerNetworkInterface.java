package com.tcc.android.common.banner;

import android.content.Intent;

/**
 * One ad network of a zona: it shows a banner or loads an interstitial for a TCCBannerRequest and
 * reports back to it.
 */
public interface TCCBannerNetworkInterface
{
    void cancel();

    void pause();

    void resume();

    /**
     * Loads an interstitial to be shown later by showInterstitial.
     */
    void loadInterstitial(TCCBannerRequest request, String url);

    /**
     * Loads a banner and hands it to the request (onBannerShow or onBannerNativeShow); on failure
     * the request's next network is tried.
     */
    void showBanner(TCCBannerRequest request, String url);

    /**
     * Shows the loaded interstitial and then starts the intent. Returns false, starting nothing,
     * when none is loaded.
     */
    boolean showInterstitial(Intent intent);

    /**
     * "WxH" in dp, 0 for a side that fills the space; null when not set.
     */
    String getSize();

    boolean isNative();
}
