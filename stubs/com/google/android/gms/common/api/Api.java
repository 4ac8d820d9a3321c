/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common.api;

public final class Api<O> {
    /** Any client of an API. */
    public interface AnyClient {
    }

    /** A client that can be told to disconnect, with the reason. */
    public interface Client extends AnyClient {
        void disconnect(String reason);
    }
}
