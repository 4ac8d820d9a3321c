/* Stand-in for Play Services internals (app measurement). */
package com.google.android.gms.measurement.internal;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The measurement runtime: its context, log, worker, settings (g), property client (l), session
 * component (h) and the components made at start-up. C counts components made, D those set up; x
 * is set once start-up ran.
 */
public class zzfv {
    public final String b;
    public final Config g;
    public final zzia l;
    public final Component h;
    public zzan v;
    public zzec w;
    public zzee t;
    public zzjo u;
    public int C;
    public final AtomicInteger D = new AtomicInteger();
    public volatile boolean x;
    private final Context context;
    private final Logger logger = new Logger();
    private final Scheduler scheduler = new Scheduler();
    private final zzkz utils;

    public zzfv(Context context, String b) {
        this.context = context;
        this.b = b;
        this.utils = new zzkz(this);
        this.g = new Config(this);
        this.l = new zzia(this);
        this.h = new Component(this);
    }

    public Scheduler zzaz() {
        return scheduler;
    }

    public Logger zzay() {
        return logger;
    }

    public zzkz zzv() {
        return utils;
    }

    /** Checks that start-up has not run yet. */
    public void zzaw() {
        if (x) {
            throw new IllegalStateException("Measurement already started");
        }
    }

    /** Starts measurement with the init params. */
    public void zzH(Object initParams) {
        logger.zzc().zzb("Measurement started with", initParams);
    }

    /** Measurement is enabled once started. */
    public boolean zzJ() {
        return x;
    }

    public zzjo zzt() {
        return u;
    }

    public Config zzf() {
        return g;
    }

    public Context zzau() {
        return context;
    }
}
