package com.tcc.android.common;

import android.app.Activity;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;

import com.tcc.android.tmw.R;

import java.lang.ref.WeakReference;

/**
 * The task that loads a TCCFragment's list. It holds the fragment weakly; a null result means an
 * error. Subclasses hide the swipe spinner when they show the loading row instead; the result
 * hides it.
 *
 * @param <T> The result type.
 */
public abstract class TCCFragmentAsyncTask<T> extends TCCAsyncTask<T> {
    private final WeakReference<Fragment> fragmentWeakRef;
    private final Resources resources;

    public TCCFragmentAsyncTask(Fragment fragment) {
        fragmentWeakRef = new WeakReference<>(fragment);
        // Kept so that the result can still read texts after the fragment is detached.
        resources = fragment.getResources();
    }

    @Override
    public void onPostExecute(T result) {
        TCCFragment<T> fragment = getFragment();
        if (fragment != null) {
            fragment.setRefreshing(false);
        }
    }

    @SuppressWarnings("unchecked")
    public TCCFragment<T> getFragment() {
        return (TCCFragment<T>) fragmentWeakRef.get();
    }

    /**
     * @return true while the fragment is alive and its activity is there, also while a pager has
     * detached it: its list then takes the result and shows it when the page comes back.
     */
    public boolean checkActivity() {
        Fragment fragment = fragmentWeakRef.get();
        return fragment != null && fragment.getActivity() != null;
    }

    @Override
    public Activity getActivity() {
        Fragment fragment = fragmentWeakRef.get();
        return fragment == null ? null : fragment.getActivity();
    }

    public Resources getResources() {
        return resources;
    }

    public String getUrlCode() {
        return resources.getString(R.string.url_code);
    }
}
