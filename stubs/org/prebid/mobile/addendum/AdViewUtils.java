/*
 * Stand-in for Prebid Mobile 1.x's AdViewUtils (header bidding can't be reached here):
 * findPrebidCreativeSize reports failure, since a blank ad view holds no Prebid creative.
 */
package org.prebid.mobile.addendum;

import android.view.View;

public class AdViewUtils {
    public static void findPrebidCreativeSize(View adView, PbFindSizeListener listener) {
        listener.failure(new PbFindSizeError("no Prebid creative in the ad view"));
    }

    public interface PbFindSizeListener {
        void success(int width, int height);

        void failure(PbFindSizeError error);
    }
}
