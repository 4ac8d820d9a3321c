/*
 * Receives the binding result for one Api while a zaar connects. Under the zaar's b lock, it
 * records a failed result and then lets the zaar continue when its i check passes. The zaar is
 * held through a weak reference, so a report that arrives after it has been collected is dropped
 * silently.
 */
package app.client.support;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaar;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.Preconditions;

import java.lang.ref.WeakReference;

public final class ConnectionReportCallback implements BaseGmsClient.ConnectionProgressReportCallbacks {

    /**
     * Weak so that a pending callback does not keep the zaar reachable.
     */
    public final WeakReference<zaar> clientRef;
    public final Api<?> api;
    public final boolean autoManage;

    public ConnectionReportCallback(zaar client, Api<?> api, boolean autoManage) {
        this.clientRef = new WeakReference<>(client);
        this.api = api;
        this.autoManage = autoManage;
    }

    @Override
    public final void onReportServiceBinding(@NonNull ConnectionResult connectionResult) {
        zaar client = this.clientRef.get();
        if (client == null) {
            return;
        }
        // Throws IllegalStateException unless this runs on the thread of the Looper taken from
        // client.a.n.
        Preconditions.checkState(Looper.myLooper() == client.a.n.getLooper(), "onReportServiceBinding must be called on the GoogleApiClient handler thread");
        client.b.lock();
        try {
            // The return still passes through finally, so the lock is released on every path,
            // including this early exit.
            if (!client.h(0)) {
                return;
            }
            if (!connectionResult.isSuccess()) {
                client.c(connectionResult, this.api, this.autoManage);
            }
            // A failure is recorded first, so the i check and the follow-up a call see it.
            if (client.i()) {
                client.a();
            }
        } finally {
            client.b.unlock();
        }
    }
}
