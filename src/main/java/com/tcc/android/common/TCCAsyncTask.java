package com.tcc.android.common;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * A background load bound to an activity, which parsers may reach through it.
 *
 * @param <T> The result type; null means the load failed.
 */
public abstract class TCCAsyncTask<T> extends AsyncTask<String, Void, T> {

    /**
     * @return The activity the task works for, or null when it is gone.
     */
    public abstract Activity getActivity();
}
