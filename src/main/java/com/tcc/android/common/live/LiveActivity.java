package com.tcc.android.common.live;

import android.os.Bundle;

import com.tcc.android.common.TCCActionBarActivity;
import com.tcc.android.tmw.R;

/**
 * Live match page: hosts a LiveFragment for the match of the "idlive" extra, with the "title" extra
 * in the action bar until the match is loaded.
 */
public class LiveActivity extends TCCActionBarActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity);
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(getIntent().getStringExtra("title"));

        if (savedInstanceState == null)
        {
            Bundle args = new Bundle();
            args.putString("idlive", getIntent().getStringExtra("idlive"));
            LiveFragment fragment = new LiveFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.live_content, fragment).commit();
        }
    }
}
