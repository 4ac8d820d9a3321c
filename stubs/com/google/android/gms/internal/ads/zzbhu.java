/* Stand-in for Play Services internals (ads SDK internals): written from its callers in app/, plain working behaviour. */
package com.google.android.gms.internal.ads;

/** The ad service binder. */
public interface zzbhu {
    Object zzf(com.google.android.gms.dynamic.IObjectWrapper context, zzbfi spec, String unitId, int version) throws android.os.RemoteException;

    Object zzn(com.google.android.gms.dynamic.IObjectWrapper context, String unitId, zzbxh source, int version) throws android.os.RemoteException;
}
