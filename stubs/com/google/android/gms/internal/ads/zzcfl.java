/* Stand-in for Play Services internals (ads SDK internals). */
package com.google.android.gms.internal.ads;

import android.content.Context;

/** A rewarded ad built locally: its context, ad unit and adapter source. */
public class zzcfl {
    public final Context context;
    public final String unitId;
    public final zzbxh source;

    private zzcfl(Context context, String unitId, zzbxh source) {
        this.context = context;
        this.unitId = unitId;
        this.source = source;
    }

    public static zzcfl zza(Context context, String unitId, zzbxh source) {
        return new zzcfl(context, unitId, source);
    }
}
