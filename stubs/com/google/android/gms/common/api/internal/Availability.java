/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common.api.internal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.Settings;

/** The Play services availability helper: resolution intents, error dialogs, update callbacks. */
public class Availability {
    public static final String PACKAGE = "com.google.android.gms";
    public static final int NOTIFICATION_ID = 10436;

    /** The store page for a missing or old Play services (1, 2), its settings when disabled (3); else null. */
    public Intent getErrorResolutionIntent(Context context, int errorCode, String trackingSource) {
        switch (errorCode) {
            case 1:
            case 2:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE));
            case 3:
                return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + PACKAGE));
            default:
                return null;
        }
    }

    /** Shows the error dialog whose button starts the resolution for requestCode; false without one. */
    public boolean zaa(Activity activity, LifecycleFragment fragment, int errorCode, int requestCode, DialogInterface.OnCancelListener cancel) {
        Intent intent = getErrorResolutionIntent(activity, errorCode, "d");
        if (intent == null) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setMessage("Play services error " + errorCode)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> fragment.startActivityForResult(intent, requestCode))
                .setOnCancelListener(cancel)
                .show();
        return true;
    }

    /** Shows and returns the dialog shown while Play services is updating. */
    public Dialog zad(Activity activity, DialogInterface.OnCancelListener cancel) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("Play services is updating")
                .setOnCancelListener(cancel)
                .create();
        dialog.show();
        return dialog;
    }

    /** Calls callback.zaa() once, when the Play services package is next installed or updated. */
    public BroadcastReceiver zae(Context context, zabq callback) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                Uri data = intent.getData();
                if (data != null && PACKAGE.equals(data.getSchemeSpecificPart())) {
                    context.unregisterReceiver(this);
                    callback.zaa();
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    public void cancelAvailabilityErrorNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }
}
