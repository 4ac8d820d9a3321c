/* Stand-in for Play Services internals (ads SDK internals). */
package com.google.android.gms.internal.ads;

/** Listens to an ad view. */
public interface zzckn {
    void zza();

    void zze();

    void zzg();

    void zzh();

    void zzk();
}
