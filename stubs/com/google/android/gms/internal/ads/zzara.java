/* Stand-in for Play Services internals (ads SDK internals). */
package com.google.android.gms.internal.ads;

/** A callback run once. */
public interface zzara {
    void zza();
}
