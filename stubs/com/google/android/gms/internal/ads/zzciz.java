/* Stand-in for Play Services internals (ads SDK internals): written from its callers in app/, plain working behaviour. */
package com.google.android.gms.internal.ads;

import android.util.Log;

/** The ads log. */
public class zzciz {
    public static void zzl(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
