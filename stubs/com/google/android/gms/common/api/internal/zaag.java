/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common.api.internal;

/** A task on a client: a is the client. */
public class zaag {
    public final zaaz a;

    public zaag(zaaz client) {
        this.a = client;
    }
}
