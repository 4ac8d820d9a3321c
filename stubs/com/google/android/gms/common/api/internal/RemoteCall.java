/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common.api.internal;

public interface RemoteCall<T, U> {
    void accept(T client, U result) throws android.os.RemoteException;
}
