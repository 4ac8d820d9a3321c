/* Stand-in for Play Services internals (ads SDK internals). */
package com.google.android.gms.internal.ads;

/** A content item whose page text is collected. */
public class zzayp {
}
