package com.tcc.android.common.tccdb;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tcc.android.common.TCCActionBarActivity;
import com.tcc.android.tmw.R;

/**
 * Hosts one page of the tournaments: the groups and rounds of the tournament "idt" (TorneiFragment) or, with the
 * "p" extra, the matches of that round (PartiteFragment). The extras become the fragment's arguments; "title" goes
 * on the action bar.
 */
public class TCCDBActivity extends TCCActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tccdb_activity);
        setTitle(getIntent().getStringExtra("title"));
        if (savedInstanceState == null) {
            Fragment fragment = getIntent().hasExtra("p") ? new PartiteFragment() : new TorneiFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.pager, fragment).commit();
        }
    }
}
