/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The connection state of a pair of clients: j and k are their results, i the merged hints, l
 * whether a suspension is pending; b hears the outcome, d and e the suspensions.
 */
public class m_2 {
    public final Lock m = new ReentrantLock();
    public Bundle i;
    public ConnectionResult j;
    public ConnectionResult k;
    public boolean l;
    public final zabt b;
    public final ConnectionCallbacks d;
    public final ConnectionCallbacks e;

    public m_2(zabt b, ConnectionCallbacks d, ConnectionCallbacks e) {
        this.b = b;
        this.d = d;
        this.e = e;
    }

    /**
     * Once both results are in, tells b: connected with the hints when both succeeded, else the
     * first failure. Called with m held.
     */
    public static void f(m_2 state) {
        if (state.j == null || state.k == null) {
            return;
        }
        if (state.j.isSuccess() && state.k.isSuccess()) {
            state.b.zaa(state.i);
        } else {
            state.b.zab(state.j.isSuccess() ? state.k : state.j);
        }
    }
}
