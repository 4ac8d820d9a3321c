/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/** The screen that launches a connection resolution for a client. */
public class GoogleApiActivity extends Activity {
    /** The intent that opens this screen with the resolution, the failing client id and whether to tell the manager. */
    public static Intent zaa(Context context, PendingIntent resolution, int clientId, boolean notifyManager) {
        return new Intent(context, GoogleApiActivity.class)
                .putExtra("resolution", resolution)
                .putExtra("client_id", clientId)
                .putExtra("notify", notifyManager);
    }
}
