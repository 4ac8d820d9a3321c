/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common.api.internal;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

import java.util.concurrent.locks.Lock;

/**
 * A client that is connecting its APIs: step 0 until every API reported, then a() moves it on.
 * The first failure is kept.
 */
public class zaar {
    public final GoogleApiManager a;
    public final Lock b;
    public final Context c;
    public final Availability d;
    private int step;
    private int remaining;
    private ConnectionResult failure;

    public zaar(GoogleApiManager manager, Lock lock, Context context, Availability availability, int apis) {
        this.a = manager;
        this.b = lock;
        this.c = context;
        this.d = availability;
        this.remaining = apis;
    }

    /** Every API connected: the client leaves the connecting step. */
    public void a() {
        step = 1;
    }

    public void c(ConnectionResult result, Api<?> api, boolean autoManage) {
        if (failure == null) {
            failure = result;
        }
    }

    public boolean h(int expectedStep) {
        return step == expectedStep;
    }

    /** Counts one API as done; true when it was the last one and none failed. */
    public boolean i() {
        return --remaining == 0 && failure == null;
    }
}
