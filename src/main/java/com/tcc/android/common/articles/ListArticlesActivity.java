package com.tcc.android.common.articles;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tcc.android.common.TCCActionBarActivity;
import com.tcc.android.common.banner.TCCBannerRequest;
import com.tcc.android.common.radio.RadioFragment;
import com.tcc.android.common.tccdb.PartiteFragment;
import com.tcc.android.common.tccdb.TorneiFragment;
import com.tcc.android.tmw.R;

/**
 * The app's home: the pager of its pages: news, matches, tournaments and the radio schedule.
 */
public class ListArticlesActivity extends TCCActionBarActivity {
    /**
     * The titles of the pages, in the order of getItem.
     */
    private static final int[] PAGES = {R.string.articles_page_news, R.string.articles_page_matches, R.string.articles_page_tournaments, R.string.articles_page_radio};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.articles_activity);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                if (position == 3) {
                    return new RadioFragment();
                }
                // The matches and tournaments pages have no tournament of their own ("idt" is ""),
                // so the chosen tournaments of the preferences apply.
                Bundle args = new Bundle();
                Fragment fragment;
                if (position == 0) {
                    fragment = new ListArticlesFragment();
                } else {
                    args.putString("idt", "");
                    fragment = position == 1 ? new PartiteFragment() : new TorneiFragment();
                }
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(PAGES[position]);
            }
        });
    }

    /**
     * @return The interstitial the news list loads, shown before the screen it opens; null
     * before the first load.
     */
    public TCCBannerRequest getInterstitial() {
        return interstitial;
    }
}
