/*
 * Stand-in for the Google Mobile Ads SDK's MediaContent: the media of a native ad.
 */
package com.google.android.gms.ads;

public class MediaContent {
    private final boolean video;

    public MediaContent(boolean video) {
        this.video = video;
    }

    public boolean hasVideoContent() {
        return video;
    }
}
