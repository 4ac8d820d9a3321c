/* Stand-in for Play Services internals (ads SDK internals). */
package com.google.android.gms.internal.ads;

/** An adapter source for rewarded ads. */
public class zzbxh {
}
