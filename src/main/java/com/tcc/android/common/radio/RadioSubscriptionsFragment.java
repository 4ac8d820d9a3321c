/*
 * Radio subscriptions screen: its single dialog label lines up with index 0 of RadioSubscription's
 * types, and its type string comes from a resource.
 */
package com.tcc.android.common.radio;

import com.tcc.android.common.subscriptions.SubscriptionsFragment;
import com.tcc.android.tmw.R;

public class RadioSubscriptionsFragment extends SubscriptionsFragment {

    public static final CharSequence[] items = {
            "Inizio programma"
    };

    @Override
    public CharSequence[] getItems() {
        return items;
    }

    @Override
    public String getType() {
        return getResources().getString(R.string.radio_type);
    }
}
