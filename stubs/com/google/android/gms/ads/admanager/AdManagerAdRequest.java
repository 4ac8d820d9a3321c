/*
 * Stand-in for the Google Mobile Ads SDK's AdManagerAdRequest: an ad request. The stand-in serves
 * the same ads whatever the targeting; it keeps the content URL, which its native ads show.
 */
package com.google.android.gms.ads.admanager;

public class AdManagerAdRequest {
    private String contentUrl;

    public String getContentUrl() {
        return contentUrl;
    }

    public static class Builder {
        private final AdManagerAdRequest request = new AdManagerAdRequest();

        public Builder addCustomTargeting(String key, String value) {
            return this;
        }

        public Builder setContentUrl(String contentUrl) {
            request.contentUrl = contentUrl;
            return this;
        }

        public AdManagerAdRequest build() {
            return request;
        }
    }
}
