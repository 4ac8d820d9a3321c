/* Stand-in for Play Services internals (ads SDK internals). */
package com.google.android.gms.internal.ads;

/** An adapter over a remote ad object a. */
public class zzbyx {
    public final Remote a;

    public zzbyx(Remote remote) {
        this.a = remote;
    }

    /** The remote ad object. */
    public interface Remote {
        void zzn() throws android.os.RemoteException;

        void zzo() throws android.os.RemoteException;

        void zzf() throws android.os.RemoteException;
    }
}
