/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common;

/** The outcome of a connection attempt: an error code (0 is success) and an optional resolution. */
public class ConnectionResult {
    public static final ConnectionResult RESULT_SUCCESS = new ConnectionResult(0, null);

    private final int errorCode;
    private final android.app.PendingIntent resolution;

    public ConnectionResult(int errorCode, android.app.PendingIntent resolution) {
        this.errorCode = errorCode;
        this.resolution = resolution;
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        return errorCode != 0 && resolution != null;
    }

    public android.app.PendingIntent getResolution() {
        return resolution;
    }
}
