package com.tcc.android.common.live.data;

import com.tcc.android.common.subscriptions.Subscription;

public class LiveSubscription extends Subscription {

    /**
     * Match start, score change and final result: the order of the LiveSubscriptionsFragment labels,
     * so index i is flag bit 2^i and dialog choice i.
     */
    public final String[] types = {"live-start", "live-score", "live-end"};

    @Override
    public String[] getTypes() {
        return types;
    }

    @Override
    public Subscription newSubscription() {
        return new LiveSubscription();
    }
}
