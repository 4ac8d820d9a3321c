/* Stand-in for Play Services internals (common API): written from its callers in app/, plain working behaviour. */
package com.google.android.gms.common.api.internal;

/** Told when a connected client is suspended, with the cause. */
public interface ConnectionCallbacks {
    void onConnectionSuspended(int cause);
}
