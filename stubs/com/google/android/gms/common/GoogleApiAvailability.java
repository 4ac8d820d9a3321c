/*
 * Stand-in for Google Play services' availability check, which can't be had here.
 * It reports the services available on every device.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * @return 0, ConnectionResult's SUCCESS.
     */
    public int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }
}
