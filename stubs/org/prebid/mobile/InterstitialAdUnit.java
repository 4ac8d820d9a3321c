/*
 * Stand-in for Prebid Mobile 1.x's InterstitialAdUnit: an interstitial slot, with its minimum
 * width and height in percent of the screen.
 */
package org.prebid.mobile;

public class InterstitialAdUnit extends AdUnit {
    public InterstitialAdUnit(String configId, int minWidthPerc, int minHeightPerc) {
        super(configId);
    }
}
