/* Stand-in for Play Services internals (ads SDK internals): written from its callers in app/, plain working behaviour. */
package com.google.android.gms.internal.ads;

/** Ad request options. */
public class zzars {
}
