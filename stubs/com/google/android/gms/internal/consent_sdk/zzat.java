/* Stand-in for Play Services internals (UMP consent SDK internals). */
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.ConsentInformation;

/** Reports consent errors (a) to the failure listener. */
public class zzat {
    private final ConsentInformation.OnConsentInfoUpdateFailureListener listener;

    public zzat(ConsentInformation.OnConsentInfoUpdateFailureListener listener) {
        this.listener = listener;
    }

    public void a(zzk error) {
        listener.onConsentInfoUpdateFailure(error.zza());
    }
}
