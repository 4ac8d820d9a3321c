/* Stand-in for Play Services internals (ads SDK internals). */
package com.google.android.gms.internal.ads;

/** Gets an object from the ad service (b), builds it locally (c), or falls back to a no-op one (a). */
public abstract class c1_2 {
    public abstract Object a();

    public abstract Object b(zzbhu service) throws android.os.RemoteException;

    public abstract Object c();
}
