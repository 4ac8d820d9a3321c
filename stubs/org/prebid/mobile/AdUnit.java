/*
 * Stand-in for Prebid Mobile 1.x's AdUnit (header bidding can't be reached here): fetchDemand
 * completes at once with no bids, leaving the ad request as it was.
 */
package org.prebid.mobile;

public abstract class AdUnit {
    private final String configId;

    AdUnit(String configId) {
        this.configId = configId;
    }

    public void fetchDemand(Object adRequest, OnCompleteListener listener) {
        listener.onComplete(ResultCode.NO_BIDS);
    }
}
