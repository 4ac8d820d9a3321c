/*
 * Adds one view type for Subscription items, chosen by the item's class, and passes every other
 * item to TCCRecyclerViewAdapter. Creating and binding that row are left to SubscriptionItem's
 * static helpers.
 */
package com.tcc.android.common.subscriptions;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tcc.android.common.TCCRecyclerViewAdapter;
import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.data.TCCData;

import java.util.ArrayList;

/**
 * The subscriptions list: Subscription rows through {@link SubscriptionItem}, and the loading row.
 */
public class SubscriptionsAdapter extends TCCRecyclerViewAdapter {
    /**
     * One past the base class's TYPE_BANNER, so it differs from that base type.
     */
    public static final int TYPE_SUBSCRIPTION = TYPE_BANNER + 1;

    public SubscriptionsAdapter() {
        super();
    }

    public SubscriptionsAdapter(ArrayList<TCCData> items) {
        super(items);
    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position) instanceof Subscription) {
            return TYPE_SUBSCRIPTION;
        }
        return super.getItemViewType(position);
    }

    @Override
    public TCCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SUBSCRIPTION) {
            return SubscriptionItem.getViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(TCCViewHolder holder, int position) {
        // The Subscription binding runs first and the base binding after it, for every item, so
        // whatever the base class sets on the holder is applied last.
        if (getItem(position) instanceof Subscription) {
            SubscriptionItem.onBindViewHolder((SubscriptionItem.SubscriptionItemViewHolder) holder, (Subscription) getItem(position));
        }
        super.onBindViewHolder(holder, position);
    }
}
