package com.tcc.android.common.articles;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tcc.android.common.TCCActionBarActivity;
import com.tcc.android.common.banner.TCCBannerRequest;
import com.tcc.android.tmw.R;

/**
 * The app's home: the pager of its pages, the news list first.
 */
public class ListArticlesActivity extends TCCActionBarActivity {
    /**
     * The titles of the pages, in the order of getItem.
     */
    private static final int[] PAGES = {R.string.articles_page_news};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.articles_activity);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = new ListArticlesFragment();
                fragment.setArguments(new Bundle());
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
