/* Stand-in for Play Services internals (app measurement). */
package com.google.android.gms.measurement.internal;

/** The connection of a service client. */
public class zzjn {
    public final zzjo c;

    public zzjn(zzjo client) {
        this.c = client;
    }
}
