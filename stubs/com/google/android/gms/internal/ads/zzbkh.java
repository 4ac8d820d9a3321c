/* Stand-in for Play Services internals (ads SDK internals). */
package com.google.android.gms.internal.ads;

/** The rewarded ad used when neither the service nor the local build gives one. */
public class zzbkh {
}
