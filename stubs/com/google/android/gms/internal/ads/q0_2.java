/* Stand-in for Play Services internals (ads SDK internals). */
package com.google.android.gms.internal.ads;

import android.util.SparseArray;

/** A request dispatcher: its waiting entries by id, each told (zzi) when a request finishes. */
public class q0_2 {
    public final SparseArray<Entry> n = new SparseArray<>();

    /** A waiting entry. */
    public interface Entry {
        void zzi();
    }
}
