/* Stand-in for Play Services internals (app measurement). */
package com.google.android.gms.measurement.internal;

/** The network state of the upload engine. */
public class zzfd {
    public final zzks core;

    public zzfd(zzks core) {
        this.core = core;
    }
}
