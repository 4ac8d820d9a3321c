/*
 * Stand-in for the Google Mobile Ads SDK's AdManagerAdRequest: an ad request. The stand-in serves
 * the same blank ads whatever the targeting and content URL.
 */
package com.google.android.gms.ads.admanager;

public class AdManagerAdRequest {
    public static class Builder {
        public Builder addCustomTargeting(String key, String value) {
            return this;
        }

        public Builder setContentUrl(String contentUrl) {
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
