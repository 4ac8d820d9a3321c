/* Stand-in for Play Services internals (tasks API). */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    /** Runs each runnable on the main thread, in the order given. */
    public static final Executor a = runnable -> new Handler(Looper.getMainLooper()).post(runnable);

    private TaskExecutors() {
    }
}
