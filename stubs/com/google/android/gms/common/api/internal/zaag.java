/* Stand-in for Play Services internals (common API): written from its callers in app/, plain working behaviour. */
package com.google.android.gms.common.api.internal;

/** A task on a client: a is the client. */
public class zaag {
    public final zaaz a;

    public zaag(zaaz client) {
        this.a = client;
    }
}
