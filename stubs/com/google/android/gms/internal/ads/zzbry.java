/* Stand-in for Play Services internals (ads SDK internals). */
package com.google.android.gms.internal.ads;

/** The shared adapter registry. */
public class zzbry {
}
