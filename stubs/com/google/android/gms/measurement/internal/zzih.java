/* Stand-in for Play Services internals (app measurement). */
package com.google.android.gms.measurement.internal;

/** A screen: name (zza), class (zzb), id (zzc). */
public class zzih {
    public final String zza;
    public final String zzb;
    public final long zzc;

    public zzih(String name, String screenClass, long id) {
        this.zza = name;
        this.zzb = screenClass;
        this.zzc = id;
    }
}
