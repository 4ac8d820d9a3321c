/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common.api.internal;

import android.os.IBinder;

/** A client bound to a service outside Play services: whether it is connected, its binder, its callbacks. */
public class NonGmsServiceBrokerClient {
    public boolean i;
    public IBinder h;
    public final ConnectionCallbacks e;

    public NonGmsServiceBrokerClient(ConnectionCallbacks callbacks) {
        this.e = callbacks;
    }
}
