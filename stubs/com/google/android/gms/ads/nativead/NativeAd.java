/*
 * Stand-in for the Google Mobile Ads SDK's NativeAd (the ad services can't be reached here): a
 * native ad that carries the assets it is built with, served by the SDK itself (no mediation
 * adapter) and without video.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.ResponseInfo;

import java.util.List;

public class NativeAd {
    private final String headline;
    private final String advertiser;
    private final String body;
    private final String callToAction;
    private final Image icon;
    private final List<Image> images;
    private final Bundle extras = new Bundle();

    public NativeAd(String headline, String advertiser, String body, String callToAction, Image icon, List<Image> images) {
        this.headline = headline;
        this.advertiser = advertiser;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.images = images;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo(NativeAd.class.getName());
    }

    public MediaContent getMediaContent() {
        return new MediaContent(false);
    }

    public String getHeadline() {
        return headline;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Image getIcon() {
        return icon;
    }

    public List<Image> getImages() {
        return images;
    }

    public Bundle getExtras() {
        return extras;
    }

    /** An image asset: a drawable, or only its URI when the ad returns URLs for images. */
    public static class Image {
        private final Drawable drawable;
        private final Uri uri;

        public Image(Drawable drawable, Uri uri) {
            this.drawable = drawable;
            this.uri = uri;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public Uri getUri() {
            return uri;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
