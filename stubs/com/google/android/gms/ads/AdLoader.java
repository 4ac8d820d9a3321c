/*
 * Stand-in for the Google Mobile Ads SDK's AdLoader (the ad services can't be reached here).
 * loadAd answers on the main thread, as the SDK does: an Ad Manager ad unit id ("/network/unit")
 * gets a blank AdManagerAdView of the first requested size; any other id fails to load.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /** Whether the SDK takes the ad unit id; the failure is its answer otherwise. */
    public static LoadAdError checkAdUnitId(String adUnitId) {
        if (adUnitId != null && adUnitId.matches("/\\d+/.+"))
            return null;
        return new LoadAdError(1, "Invalid ad unit id " + adUnitId);
    }

    public void loadAd(AdManagerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            LoadAdError error = checkAdUnitId(builder.adUnitId);
            if (error != null) {
                if (builder.adListener != null)
                    builder.adListener.onAdFailedToLoad(error);
            } else if (builder.viewListener != null) {
                AdManagerAdView view = new AdManagerAdView(builder.context);
                view.setAdSizes(builder.adSizes[0]);
                builder.viewListener.onAdManagerAdViewLoaded(view);
            }
        });
    }

    public static class Builder {
        private final Context context;
        private final String adUnitId;
        private OnAdManagerAdViewLoadedListener viewListener;
        private AdSize[] adSizes;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forAdManagerAdView(OnAdManagerAdViewLoadedListener listener, AdSize... adSizes) {
            this.viewListener = listener;
            this.adSizes = adSizes;
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        /** The stand-in serves banner views, so native ads never arrive. */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
