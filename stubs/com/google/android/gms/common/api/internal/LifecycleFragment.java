/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common.api.internal;

import android.app.Activity;
import android.content.Intent;

/** The fragment that holds lifecycle callbacks by tag and starts activities for them. */
public interface LifecycleFragment {
    void addCallback(String tag, LifecycleCallback callback);

    void startActivityForResult(Intent intent, int requestCode);

    Activity getLifecycleActivity();
}
