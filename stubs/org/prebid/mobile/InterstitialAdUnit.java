/*
 * Stand-in for Prebid Mobile 1.x's InterstitialAdUnit: an interstitial slot with its minimum
 * width and height in percent of the screen.
 */
package org.prebid.mobile;

public class InterstitialAdUnit extends AdUnit {
    private final int minWidthPerc;
    private final int minHeightPerc;

    public InterstitialAdUnit(String configId, int minWidthPerc, int minHeightPerc) {
        super(configId);
        this.minWidthPerc = minWidthPerc;
        this.minHeightPerc = minHeightPerc;
    }
}
