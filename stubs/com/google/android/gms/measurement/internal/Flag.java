/* Stand-in for Play Services internals (app measurement). */
package com.google.android.gms.measurement.internal;

/** A measurement feature flag with its default. */
public final class Flag {
    public final String name;
    public final boolean defaultValue;

    public Flag(String name, boolean defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
