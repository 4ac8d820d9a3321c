/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common.api.internal;

/** Told when a connected client is suspended, with the cause. */
public interface ConnectionCallbacks {
    void onConnectionSuspended(int cause);
}
