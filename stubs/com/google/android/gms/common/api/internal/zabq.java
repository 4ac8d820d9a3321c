/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common.api.internal;

/** Called back when Play services finished updating. */
public abstract class zabq {
    public abstract void zaa();
}
