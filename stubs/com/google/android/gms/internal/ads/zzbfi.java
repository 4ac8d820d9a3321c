/* Stand-in for Play Services internals (ads SDK internals): written from its callers in app/, plain working behaviour. */
package com.google.android.gms.internal.ads;

/** An ad size spec. */
public class zzbfi {
}
