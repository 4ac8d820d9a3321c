/*
 * Fills a ViewPager with one fragment per tab: position 0 holds the article page, 1 the live page
 * and any other position the radio page. Tab titles come from titles, whose length also sets the
 * page count. The activity then opens the page named by the "attuale" extra.
 */
package com.tcc.android.common.subscriptions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tcc.android.common.TCCActionBarActivity;
import com.tcc.android.common.articles.ArticleSubscriptionsFragment;
import com.tcc.android.common.live.LiveSubscriptionsFragment;
import com.tcc.android.common.radio.RadioSubscriptionsFragment;
import com.tcc.android.tmw.R;

/**
 * The push notification subscriptions: the article, live and radio pages.
 * <p>
 * The "attuale" extra names the page to open, counting from 1: 1 articles, 2 live, 3 radio.
 */
public class SubscriptionsActivity extends TCCActionBarActivity {
    /**
     * Must stay in the order of getItem, since an index here gives both a tab's title and, through
     * the length, the page count.
     */
    public static final int[] titles = {R.string.subs_tab_article, R.string.subs_tab_live, R.string.subs_tab_radio};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscriptions);
        setTitle(R.string.subs_title);

        ViewPager pager = findViewById(R.id.pager);
        // With this behaviour only the page on screen reaches the resumed state; the others stay
        // started.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new ArticleSubscriptionsFragment();
                }
                if (position == 1) {
                    return new LiveSubscriptionsFragment();
                }
                return new RadioSubscriptionsFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        // The extra counts from 1, so the default 1 opens index 0, the article page, and 3 opens
        // the radio page.
        pager.setCurrentItem(getIntent().getIntExtra("attuale", 1) - 1);
    }
}
