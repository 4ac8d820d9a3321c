/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common.api;

public abstract class PendingResult<R> {
    /** Told the status once the result completes. */
    public interface StatusListener {
        void onComplete(Status status);
    }
}
