/*
 * Stand-in for the Google Mobile Ads SDK's OnAdManagerAdViewLoadedListener: receives the banner
 * view an AdLoader loaded.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.admanager.AdManagerAdView;

public interface OnAdManagerAdViewLoadedListener {
    void onAdManagerAdViewLoaded(AdManagerAdView adView);
}
