/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.internal.base;

/** A handler on the looper given. */
public class zap extends android.os.Handler {
    public zap(android.os.Looper looper) {
        super(looper);
    }
}
