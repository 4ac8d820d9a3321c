/* Stand-in for Play Services internals (ads SDK internals). */
package com.google.android.gms.internal.ads;

/** The ad service binder. */
public interface zzbhu {
    Object zzf(com.google.android.gms.dynamic.IObjectWrapper context, zzbfi spec, String unitId, int version) throws android.os.RemoteException;

    Object zzn(com.google.android.gms.dynamic.IObjectWrapper context, String unitId, zzbxh source, int version) throws android.os.RemoteException;
}
