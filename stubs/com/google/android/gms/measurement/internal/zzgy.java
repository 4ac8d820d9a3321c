/* Stand-in for Play Services internals (app measurement). */
package com.google.android.gms.measurement.internal;

/** Start-up settings: the app id (f) and the init params (g). */
public class zzgy {
    public final String f;
    public final Object g;

    public zzgy(String appId, Object initParams) {
        this.f = appId;
        this.g = initParams;
    }
}
