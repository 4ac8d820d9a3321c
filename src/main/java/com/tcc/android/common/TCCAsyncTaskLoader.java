package com.tcc.android.common;

import androidx.loader.content.AsyncTaskLoader;

/**
 * A loader bound to the activity that shows its result; a recreated activity takes it over.
 *
 * @param <T> The result type.
 */
public abstract class TCCAsyncTaskLoader<T> extends AsyncTaskLoader<T> {
    protected TCCActionBarActivity activity;

    public TCCAsyncTaskLoader(TCCActionBarActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void changeActivity(TCCActionBarActivity activity) {
        this.activity = activity;
    }
}
