/* Stand-in for Play Services internals (common API): written from its callers in app/, plain working behaviour. */
package com.google.android.gms.common.api;

public abstract class PendingResult<R> {
    /** Told the status once the result completes. */
    public interface StatusListener {
        void onComplete(Status status);
    }
}
