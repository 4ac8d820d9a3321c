/* Stand-in for Play Services internals (ads SDK internals). */
package com.google.android.gms.internal.ads;

/** Hands values to its sink b. */
public class zzaxu {
    public final Sink b;

    public zzaxu(Sink sink) {
        this.b = sink;
    }

    /** Takes the values. */
    public interface Sink {
        void zzn(zzapg value);
    }
}
