/* Stand-in for Play Services internals (UMP consent SDK, public types). */
package com.google.android.ump;

public interface ConsentInformation {
    /** Told when the consent information was updated. */
    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    /** Told when updating the consent information failed. */
    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
