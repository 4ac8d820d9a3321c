/* Stand-in for Play Services internals (app measurement). */
package com.google.android.gms.measurement.internal;

public class zzdy {
    /** Whether a referrer campaign is logged as _cmp. */
    public static final Flag zzaa = new Flag("referrer_campaign", false);
}
