/*
 * Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback: what a shown interstitial
 * reports; each callback does nothing until overridden.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
