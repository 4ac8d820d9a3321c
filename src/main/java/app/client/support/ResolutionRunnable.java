package app.client.support;

import android.app.Dialog;

import androidx.annotation.MainThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zap;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Picks the first applicable way to handle a failed connection: the result's own resolution, a
 * standard error dialog, the code 18 dialog, or reporting it back to the manager.
 */
public final class ResolutionRunnable implements Runnable {
    public final zap manager;
    public final FailedConnection result;

    @Override
    @MainThread
    public final void run() {
        // Does nothing unless the manager's zaa flag is set, so a stale runnable cannot start UI.
        if (!this.manager.zaa) {
            return;
        }
        ConnectionResult connectionResult = this.result.connectionResult;
        // The resolution is launched through GoogleApiActivity with request code 1; the client id
        // travels with it.
        if (connectionResult.hasResolution()) {
            LifecycleCallback lifecycleCallback = this.manager;
            lifecycleCallback.mLifecycleFragment.startActivityForResult(GoogleApiActivity.zaa(lifecycleCallback.getActivity(), Preconditions.checkNotNull(connectionResult.getResolution()), this.result.clientId, false), 1);
            return;
        }
        zap manager = this.manager;
        // Request code 2 is used when the error has a resolution intent, so results can be told
        // apart from path one.
        if (manager.zac.getErrorResolutionIntent(manager.getActivity(), connectionResult.getErrorCode(), null) != null) {
            zap manager2 = this.manager;
            manager2.zac.zaa(manager2.getActivity(), this.manager.mLifecycleFragment, connectionResult.getErrorCode(), 2, this.manager);
            return;
        }
        // Code 18 shows a dialog and registers a callback on the application context, not the
        // activity.
        if (connectionResult.getErrorCode() == 18) {
            zap manager3 = this.manager;
            Dialog dialog = manager3.zac.zad(manager3.getActivity(), this.manager);
            zap manager4 = this.manager;
            manager4.zac.zae(manager4.getActivity().getApplicationContext(), new UpdateDialogCallback(this, dialog));
            return;
        }
        // No UI can resolve it, so the stored value is cleared before the failure is reported with
        // its client id.
        zap manager5 = this.manager;
        int i = this.result.clientId;
        manager5.zab.set(null);
        manager5.zad(connectionResult, i);
    }

    public ResolutionRunnable(zap manager2, FailedConnection result) {
        this.manager = manager2;
        this.result = result;
    }
}
