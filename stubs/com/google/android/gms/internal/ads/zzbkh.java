/* Stand-in for Play Services internals (ads SDK internals): written from its callers in app/, plain working behaviour. */
package com.google.android.gms.internal.ads;

/** The rewarded ad used when neither the service nor the local build gives one. */
public class zzbkh {
}
