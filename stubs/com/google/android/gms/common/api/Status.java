/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common.api;

/** A status code with the connection result that caused it, if any. */
public class Status {
    private final int statusCode;
    private final com.google.android.gms.common.ConnectionResult connectionResult;

    public Status(int statusCode, com.google.android.gms.common.ConnectionResult connectionResult) {
        this.statusCode = statusCode;
        this.connectionResult = connectionResult;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public com.google.android.gms.common.ConnectionResult getConnectionResult() {
        return connectionResult;
    }
}
