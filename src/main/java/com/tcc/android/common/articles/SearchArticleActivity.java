package com.tcc.android.common.articles;

import android.os.Bundle;

import com.tcc.android.common.TCCActionBarActivity;
import com.tcc.android.tmw.R;

/**
 * The news list of a search: its "search" extra becomes ListArticlesFragment's "search" argument.
 */
public class SearchArticleActivity extends TCCActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.articles_search_activity);
        setTitle(getIntent().getStringExtra("search"));
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("search", getIntent().getStringExtra("search"));
            ListArticlesFragment fragment = new ListArticlesFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.articles_search, fragment).commit();
        }
    }
}
