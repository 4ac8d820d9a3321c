/* Stand-in for Play Services internals (app measurement). */
package com.google.android.gms.measurement.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The upload engine: a its context, l its runtime (may be null), its components, p the runnables
 * queued until it runs them (o), q and r its components made and set up, m once set up; stored
 * holds the events kept for upload per app id.
 */
public class zzks {
    public final Object a;
    public final zzfv l;
    public List<Runnable> p;
    public zzfd k;
    public UploadComponent c;
    public zzjp i;
    public UploadComponent f;
    public UploadComponent h;
    public zzkg e;
    public Object d;
    public int q;
    public int r;
    public volatile boolean m;
    public final Map<String, List<zzat>> stored = new HashMap<>();
    private final Logger logger = new Logger();
    private final Scheduler scheduler = new Scheduler();
    private final Store store = new Store();

    public zzks(Object context, zzfv runtime) {
        this.a = context;
        this.l = runtime;
    }

    /** Checks that the engine is set up. */
    public void a() {
        if (!m) {
            throw new IllegalStateException("Upload engine not set up");
        }
    }

    /** Runs the runnables queued in p, once each. */
    public void o() {
        scheduler.zzg();
        List<Runnable> queued = p;
        p = null;
        if (queued != null) {
            for (Runnable runnable : queued) {
                runnable.run();
            }
        }
    }

    public Store zzg() {
        return store;
    }

    public Logger zzay() {
        return logger;
    }

    public Scheduler zzaz() {
        return scheduler;
    }

    /** Starts the engine: runs what was queued before. */
    public void zzQ() {
        logger.zzc().zza("Upload engine started");
        o();
    }

    /** Keeps an event of appId for upload. */
    public void b(String appId, zzat event) {
        scheduler.zzg();
        synchronized (stored) {
            stored.computeIfAbsent(appId, key -> new ArrayList<>()).add(event);
        }
    }

    /** The local store; b is the context it opens. */
    public static final class Store {
        public volatile Object b;
    }
}
