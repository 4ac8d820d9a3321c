/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common.api.internal;

import android.app.Activity;

/** A callback that follows the lifecycle of the fragment it is registered on. */
public class LifecycleCallback {
    public final LifecycleFragment mLifecycleFragment;

    protected LifecycleCallback(LifecycleFragment fragment) {
        this.mLifecycleFragment = fragment;
    }

    public void onStop() {
    }

    public Activity getActivity() {
        return mLifecycleFragment.getLifecycleActivity();
    }
}
