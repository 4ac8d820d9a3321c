/* Stand-in for Play Services internals (ads SDK internals). */
package com.google.android.gms.internal.ads;

/** The ad manager used when neither the service nor the local build gives one. */
public class zzbkb {
}
