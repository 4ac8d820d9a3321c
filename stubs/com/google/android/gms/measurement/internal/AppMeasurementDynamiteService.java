/* Stand-in for Play Services internals (app measurement). */
package com.google.android.gms.measurement.internal;

/** The measurement service: a is its runtime. */
public class AppMeasurementDynamiteService {
    public final zzfv a;

    public AppMeasurementDynamiteService(zzfv runtime) {
        this.a = runtime;
    }
}
