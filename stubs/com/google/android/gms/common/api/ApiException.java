/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common.api;

/** A failed API call, with its status. */
public class ApiException extends Exception {
    private final Status status;

    public ApiException(Status status) {
        super(status.getStatusCode() + "");
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
