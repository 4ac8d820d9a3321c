/*
 * Stand-in for the Google Mobile Ads SDK's AdManagerInterstitialAdLoadCallback: the outcome of
 * AdManagerInterstitialAd.load; each callback does nothing until overridden.
 */
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.LoadAdError;

public abstract class AdManagerInterstitialAdLoadCallback {
    public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
