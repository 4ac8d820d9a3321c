/* Stand-in for Play Services internals (ads SDK internals). */
package com.google.android.gms.internal.ads;

/** A value handed to a sink. */
public class zzapg {
}
