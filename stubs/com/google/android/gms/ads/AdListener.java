/*
 * Stand-in for the Google Mobile Ads SDK's AdListener (the ad services can't be reached here):
 * the callbacks an AdLoader reports to; each does nothing until overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
