/*
 * On the main thread, tries to resolve a failed connection through the first option that applies.
 * The options, in order, are the result's own resolution, a resolution intent from zac, an update
 * dialog for error code 18, or else reporting the error back through zad.
 */
package app.client.support;

import android.app.Dialog;

import androidx.annotation.MainThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.zap;
import com.google.android.gms.common.internal.Preconditions;

public final class ResolutionRunnable implements Runnable {
    public final zap manager;
    public final FailedConnection result;

    @Override
    @MainThread
    public final void run() {
        // Nothing happens if zaa is false by the time this runs.
        if (!this.manager.zaa) {
            return;
        }
        ConnectionResult connectionResult = this.result.connectionResult;
        if (connectionResult.hasResolution()) {
            // This path uses request code 1; checkNotNull throws if getResolution() is null even
            // though hasResolution() returned true.
            this.manager.mLifecycleFragment.startActivityForResult(GoogleApiActivity.zaa(this.manager.getActivity(), Preconditions.checkNotNull(connectionResult.getResolution()), this.result.clientId, false), 1);
            return;
        }
        zap manager = this.manager;
        if (manager.zac.getErrorResolutionIntent(manager.getActivity(), connectionResult.getErrorCode(), null) != null) {
            manager.zac.zaa(manager.getActivity(), manager.mLifecycleFragment, connectionResult.getErrorCode(), 2, manager);
            return;
        }
        if (connectionResult.getErrorCode() == 18) {
            Dialog dialog = manager.zac.zad(manager.getActivity(), manager);
            manager.zac.zae(manager.getActivity().getApplicationContext(), new UpdateDialogCallback(this, dialog));
            return;
        }
        // zab is cleared before zad reports the error with the failing client's id.
        manager.zab.set(null);
        manager.zad(connectionResult, this.result.clientId);
    }

    public ResolutionRunnable(zap manager, FailedConnection result) {
        this.manager = manager;
        this.result = result;
    }
}
