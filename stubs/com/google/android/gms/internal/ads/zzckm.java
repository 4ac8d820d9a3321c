/* Stand-in for Play Services internals (ads SDK internals). */
package com.google.android.gms.internal.ads;

/** An ad view: n its listener (may be null), o once the first event went out. */
public class zzckm {
    public volatile zzckn n;
    public volatile boolean o;

    public zzckm(zzckn listener) {
        this.n = listener;
    }
}
