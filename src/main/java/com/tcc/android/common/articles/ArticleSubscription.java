/*
 * Declares the "article-top" subscription type and builds fresh instances of itself for code that
 * works with the Subscription base type.
 */
package com.tcc.android.common.articles;

import com.tcc.android.common.subscriptions.Subscription;

public class ArticleSubscription extends Subscription {

    public final String[] types = {"article-top"};

    @Override
    public String[] getTypes() {
        return types;
    }

    @Override
    public Subscription newSubscription() {
        return new ArticleSubscription();
    }
}
