/* Stand-in for Play Services internals (ads SDK internals). */
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/** App signals: the context, the signals read (i), whether to retry (zzc), its executor and retry. */
public class zzams {
    public final Context zza;
    public volatile zzajp i;
    public final boolean zzc;
    public final ExecutorService a;
    public volatile Future j;

    public zzams(Context context, boolean retry, ExecutorService executor) {
        this.zza = context;
        this.zzc = retry;
        this.a = executor;
    }
}
