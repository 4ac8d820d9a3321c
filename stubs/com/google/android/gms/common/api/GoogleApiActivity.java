/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

/** The screen that launches a connection resolution for a client and hands its result back. */
public class GoogleApiActivity extends Activity {
    /** The intent that opens this screen with the resolution, the failing client id and whether to tell the manager. */
    public static Intent zaa(Context context, PendingIntent resolution, int clientId, boolean notifyManager) {
        return new Intent(context, GoogleApiActivity.class)
                .putExtra("resolution", resolution)
                .putExtra("client_id", clientId)
                .putExtra("notify", notifyManager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        PendingIntent resolution = getIntent().getParcelableExtra("resolution");
        try {
            startIntentSenderForResult(resolution.getIntentSender(), 1, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, data);
        finish();
    }
}
