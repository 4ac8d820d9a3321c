/* Stand-in for Play Services internals (ads SDK internals). */
package com.google.android.gms.internal.ads;

/** A request; d its listener, cleared once it finished. */
public class o0_2 {
    public zzarj d;

    public o0_2(zzarj listener) {
        this.d = listener;
    }
}
