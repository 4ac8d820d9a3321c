/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common.api.internal;

import android.content.DialogInterface;

import com.google.android.gms.common.ConnectionResult;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Resolves connection failures for the activity of its fragment: zaa while it is started, zab the
 * failure being resolved, zac the dialogs. zad reports a failure nothing could resolve to zae.
 */
public abstract class zap extends LifecycleCallback implements DialogInterface.OnCancelListener {
    public volatile boolean zaa;
    public final AtomicReference<Object> zab = new AtomicReference<>();
    public final Availability zac;

    protected zap(LifecycleFragment fragment, Availability availability) {
        super(fragment);
        this.zac = availability;
    }

    public void zad(ConnectionResult result, int clientId) {
        zab.set(null);
        zae(result, clientId);
    }

    protected abstract void zae(ConnectionResult result, int clientId);

    /** A cancelled dialog reports the failure as cancelled (13). */
    @Override
    public void onCancel(DialogInterface dialog) {
        zad(new ConnectionResult(13, null), -1);
    }
}
