/*
 * Stand-in for Prebid Mobile 1.x's BannerAdUnit: a banner slot and the sizes it bids for.
 */
package org.prebid.mobile;

import java.util.ArrayList;
import java.util.List;

public class BannerAdUnit extends AdUnit {
    private final List<int[]> sizes = new ArrayList<>();

    public BannerAdUnit(String configId, int width, int height) {
        super(configId);
        addAdditionalSize(width, height);
    }

    public void addAdditionalSize(int width, int height) {
        sizes.add(new int[]{width, height});
    }
}
