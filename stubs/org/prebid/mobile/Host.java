/*
 * Stand-in for Prebid Mobile 1.x's Host: the Prebid servers; CUSTOM takes its URL.
 */
package org.prebid.mobile;

public enum Host {
    APPNEXUS,
    CUSTOM;

    private String hostUrl;

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
    }
}
