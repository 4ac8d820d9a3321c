/* Stand-in for Play Services internals (ads SDK internals). */
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Loads the ads flags of an app once: the packages loaded. */
public class zzblj {
    public static final Set<String> loaded = new CopyOnWriteArraySet<>();

    public static void zzc(Context context) {
        loaded.add(context.getPackageName());
    }
}
