/* Stand-in for Play Services internals (UMP consent SDK internals). */
package com.google.android.gms.internal.consent_sdk;

/** A consent error: code and message; zza() is the public form of it. */
public class zzk {
    private final int code;
    private final String message;

    public zzk(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public com.google.android.ump.FormError zza() {
        return new com.google.android.ump.FormError(code, message);
    }
}
