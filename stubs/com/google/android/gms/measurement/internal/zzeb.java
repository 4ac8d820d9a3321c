/* Stand-in for Play Services internals (app measurement). */
package com.google.android.gms.measurement.internal;

/** The measurement service binder. */
public interface zzeb {
    void zzq(long screenId, String screenName, String screenClass, String packageName) throws android.os.RemoteException;
}
