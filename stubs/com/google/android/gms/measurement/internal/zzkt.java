/* Stand-in for Play Services internals (app measurement). */
package com.google.android.gms.measurement.internal;

/** Settings the upload engine is started with. */
public class zzkt {
}
