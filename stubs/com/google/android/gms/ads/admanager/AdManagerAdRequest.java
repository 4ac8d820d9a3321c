/*
 * Stand-in for the Google Mobile Ads SDK's AdManagerAdRequest: the targeting and content URL of an
 * ad request.
 */
package com.google.android.gms.ads.admanager;

import java.util.HashMap;
import java.util.Map;

public class AdManagerAdRequest {
    private final Map<String, String> customTargeting;
    private final String contentUrl;

    private AdManagerAdRequest(Builder builder) {
        customTargeting = new HashMap<>(builder.customTargeting);
        contentUrl = builder.contentUrl;
    }

    public static class Builder {
        private final Map<String, String> customTargeting = new HashMap<>();
        private String contentUrl;

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
