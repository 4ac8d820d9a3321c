/* Stand-in for Play Services internals (app measurement). */
package com.google.android.gms.measurement.internal;

/** A user property value. */
public class zzkv {
    public final String name;
    public final long timestamp;
    public final Object value;
    public final String origin;

    public zzkv(String name, long timestamp, Object value, String origin) {
        this.name = name;
        this.timestamp = timestamp;
        this.value = value;
        this.origin = origin;
    }
}
