/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common.api.internal;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/** A client state manager: its lock and its current state k. */
public class zabd {
    public final Lock a = new ReentrantLock();
    public volatile zaba k;

    public zabd(zaba initial) {
        this.k = initial;
    }
}
