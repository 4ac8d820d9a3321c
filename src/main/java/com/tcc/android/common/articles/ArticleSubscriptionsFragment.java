/*
 * Gives the subscription screen the "article" type and a single default item label, both fixed
 * values.
 */
package com.tcc.android.common.articles;

import com.tcc.android.common.subscriptions.SubscriptionsFragment;

public class ArticleSubscriptionsFragment extends SubscriptionsFragment {

    public static final CharSequence[] defaultItems = {"Notizie principali"};

    @Override
    public CharSequence[] getItems() {
        return defaultItems;
    }

    @Override
    public String getType() {
        return "article";
    }
}
