/* Stand-in for Play Services internals (app measurement). */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

/** An event: name, origin, parameters, time. */
public class zzat {
    public final String name;
    public final String origin;
    public final Bundle params;
    public final long timestamp;

    public zzat(String name, String origin, Bundle params, long timestamp) {
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.timestamp = timestamp;
    }
}
