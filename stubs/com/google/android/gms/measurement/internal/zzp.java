/* Stand-in for Play Services internals (app measurement). */
package com.google.android.gms.measurement.internal;

/** The app details sent with each call to the service. */
public class zzp {
    public final String appId;

    public zzp(String appId) {
        this.appId = appId;
    }
}
