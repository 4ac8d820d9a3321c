/*
 * Stand-in for the Google Mobile Ads SDK's AdLoader (the ad services can't be reached here).
 * loadAd answers on the main thread, as the SDK does: an Ad Manager ad unit id ("/network/unit")
 * gets a blank AdManagerAdView of the first requested size, or, when a native listener is
 * registered and the unit's name says native, a plain NativeAd built from the request: the unit's
 * name as headline, the content URL as body, the unit id as call to action, no icon and no images.
 * Any other id fails to load.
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

import java.util.Collections;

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
            } else if (builder.nativeListener != null && unitName().contains("native")) {
                builder.nativeListener.onNativeAdLoaded(new NativeAd(unitName(), null, request.getContentUrl(),
                        builder.adUnitId, null, Collections.emptyList()));
            } else if (builder.viewListener != null) {
                AdManagerAdView view = new AdManagerAdView(builder.context);
                view.setAdSizes(builder.adSizes[0]);
                builder.viewListener.onAdManagerAdViewLoaded(view);
            }
        });
    }

    /** The last part of the ad unit id, e.g. "native" for "/6499/example/native". */
    private String unitName() {
        return builder.adUnitId.substring(builder.adUnitId.lastIndexOf('/') + 1);
    }

    public static class Builder {
        private final Context context;
        private final String adUnitId;
        private OnAdManagerAdViewLoadedListener viewListener;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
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

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeListener = listener;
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
