/* Stand-in for Play Services internals (ads SDK internals): written from its callers in app/, plain working behaviour. */
package com.google.android.gms.internal.ads;

/** Listens to an ad view. */
public interface zzckn {
    void zza();

    void zze();

    void zzg();

    void zzh();

    void zzk();
}
