/* Stand-in for Play Services internals (app measurement). */
package com.google.android.gms.measurement.internal;

/** A measurement component of zzfv: counted in its C when made, in its D once set up (zzw). */
public class Component {
    public final zzfv zzs;
    private volatile boolean setUp;

    public Component(zzfv runtime) {
        this.zzs = runtime;
        runtime.C++;
    }

    public void zzw() {
        if (setUp) {
            throw new IllegalStateException("Component already set up");
        }
        setUp = true;
        zzs.D.incrementAndGet();
    }

    protected final void checkSetUp() {
        if (!setUp) {
            throw new IllegalStateException("Component not set up");
        }
    }
}
