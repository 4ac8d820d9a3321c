/* Stand-in for Play Services internals (app measurement): written from its callers in app/, plain working behaviour. */
package com.google.android.gms.measurement.internal;

/** Settings the upload engine is started with. */
public class zzkt {
}
