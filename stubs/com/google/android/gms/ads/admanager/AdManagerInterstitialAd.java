/*
 * Stand-in for the Google Mobile Ads SDK's AdManagerInterstitialAd (the ad services can't be
 * reached here). load answers on the main thread with a plain interstitial, or a failure for an
 * ad unit id the SDK doesn't take; show reports the ad shown, then dismissed.
 */
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AdManagerInterstitialAd {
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
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
