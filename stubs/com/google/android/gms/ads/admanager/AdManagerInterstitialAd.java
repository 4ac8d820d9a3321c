/*
 * Stand-in for the Google Mobile Ads SDK's AdManagerInterstitialAd (the ad services can't be
 * reached here). load answers on the main thread with a plain interstitial, or a failure for an
 * ad unit id the SDK doesn't take; show reports the ad shown, then dismissed, or a failure to show
 * once the ad has expired, an hour after it loaded.
 */
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AdManagerInterstitialAd {
    private static final long EXPIRY = 60 * 60 * 1000;

    private final long loadedAt = SystemClock.elapsedRealtime();
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            AdManagerInterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            LoadAdError error = AdLoader.checkAdUnitId(adUnitId);
            if (error != null)
                loadCallback.onAdFailedToLoad(error);
            else
                loadCallback.onAdLoaded(new AdManagerInterstitialAd());
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback != null && SystemClock.elapsedRealtime() - loadedAt > EXPIRY) {
            callback.onAdFailedToShowFullScreenContent(new AdError(3, "The ad has expired"));
        } else if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
