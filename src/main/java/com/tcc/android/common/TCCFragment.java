package com.tcc.android.common;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tcc.android.tmw.R;

import java.lang.ref.WeakReference;

/**
 * Base of the list screens: it owns the pull-to-refresh of default_list_fragment and the one task
 * that loads the list.
 *
 * @param <T> The result type of the fragment's task.
 */
public abstract class TCCFragment<T> extends Fragment {
    private WeakReference<TCCFragmentAsyncTask<T>> asyncTaskWeakRef;
    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean isFocused;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        if (swipeRefreshLayout != null) {
            // The gesture keeps the list under the spinner while it reloads.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh(false);
                }
            });
        }
    }

    /**
     * Loads the list.
     *
     * @param refreshing true empties the list and shows the loading row; false keeps the list
     *                   under the swipe spinner.
     */
    public abstract void refresh(boolean refreshing);

    /**
     * Loads the list from scratch, with the loading row.
     */
    public void forceRefresh() {
        refresh(true);
    }

    public void enableRefresh(boolean enabled) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(enabled);
        }
    }

    public void setRefreshing(boolean refreshing) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    public void setAsyncTaskWeakRef(TCCFragmentAsyncTask<T> task) {
        asyncTaskWeakRef = new WeakReference<>(task);
    }

    public TCCFragmentAsyncTask<T> getAsyncTaskWeakRef() {
        return asyncTaskWeakRef == null ? null : asyncTaskWeakRef.get();
    }

    public boolean isAsyncTaskPendingOrRunning() {
        TCCFragmentAsyncTask<T> task = getAsyncTaskWeakRef();
        return task != null && task.getStatus() != AsyncTask.Status.FINISHED;
    }

    public void setIsFocused(boolean isFocused) {
        this.isFocused = isFocused;
    }
}
