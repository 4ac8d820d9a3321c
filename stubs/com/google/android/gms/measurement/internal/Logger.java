/* Stand-in for Play Services internals (app measurement). */
package com.google.android.gms.measurement.internal;

import android.util.Log;

/** The measurement log: one zzej per level (debug, error, info, warning). */
public class Logger {
    private final zzej debug = new zzej(Log.DEBUG);
    private final zzej error = new zzej(Log.ERROR);
    private final zzej info = new zzej(Log.INFO);
    private final zzej warning = new zzej(Log.WARN);

    public zzej zzc() {
        return debug;
    }

    public zzej zzd() {
        return error;
    }

    public zzej zzi() {
        return info;
    }

    public zzej zzj() {
        return warning;
    }
}
