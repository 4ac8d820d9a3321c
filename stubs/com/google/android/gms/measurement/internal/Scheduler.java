/* Stand-in for Play Services internals (app measurement). */
package com.google.android.gms.measurement.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The measurement worker: one thread that runs what zzp is given, in order; zzg checks for it. */
public class Scheduler {
    private volatile Thread thread;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread t = new Thread(runnable, "Measurement Worker");
        t.setDaemon(true);
        thread = t;
        return t;
    });

    public void zzg() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Not on the measurement worker thread");
        }
    }

    public void zzp(Runnable runnable) {
        worker.execute(runnable);
    }
}
