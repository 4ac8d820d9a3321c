/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/** Told of a connection: connected with hints, failed with a result, or suspended. */
public interface zabt {
    void zaa(Bundle connectionHint);

    void zab(ConnectionResult result);

    void zac(int cause, boolean lost);
}
