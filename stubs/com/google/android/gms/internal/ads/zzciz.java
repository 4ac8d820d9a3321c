/* Stand-in for Play Services internals (ads SDK internals). */
package com.google.android.gms.internal.ads;

import android.util.Log;

/** The ads log. */
public class zzciz {
    public static void zzl(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
