/*
 * Radio subscription whose only type prefix is "radio-start", so bit 1 is its single flag;
 * newSubscription lets copy build another RadioSubscription.
 */
package com.tcc.android.common.radio;

import com.tcc.android.common.subscriptions.Subscription;

public class RadioSubscription extends Subscription {

    public final String[] types = {"radio-start"};

    @Override
    public String[] getTypes() {
        return types;
    }

    @Override
    public Subscription newSubscription() {
        return new RadioSubscription();
    }
}
