/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Api;

/** The connection of one API: its manager, its client, the invocations logged so far (l). */
public class zabl<O> {
    public final GoogleApiManager m;
    public final Api.Client b;
    public int l;
    public volatile boolean connected;
    public volatile int suspendedCause = -1;

    public zabl(GoogleApiManager manager, Api.Client client) {
        this.m = manager;
        this.b = client;
    }

    /** The client connected. */
    public void a() {
        connected = true;
    }

    /** The client was suspended with the cause given. */
    public void b(int cause) {
        connected = false;
        suspendedCause = cause;
    }

    public Api.Client zaf() {
        return b;
    }
}
