/* Stand-in for Play Services internals (ads SDK internals). */
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Builds ad managers locally through a; a(context, format) records each ad format in use. */
public class zzbgm {
    public static final Set<String> formats = new CopyOnWriteArraySet<>();
    public final Creator a;

    public zzbgm(Creator creator) {
        this.a = creator;
    }

    public static void a(Context context, String format) {
        formats.add(format);
    }

    /** Builds an ad manager for a size spec and ad unit, without the service. */
    public interface Creator {
        Object zza(Context context, zzbfi spec, String unitId, zzbxh source, int type);
    }
}
