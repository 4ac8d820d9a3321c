/* Stand-in for Play Services internals (common API): written from its callers in app/, plain working behaviour. */
package com.google.android.gms.common.api.internal;

public interface RemoteCall<T, U> {
    void accept(T client, U result) throws android.os.RemoteException;
}
