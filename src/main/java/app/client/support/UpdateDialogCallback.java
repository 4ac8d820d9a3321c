package app.client.support;

import android.app.Dialog;

import com.google.android.gms.common.api.internal.zabq;

/**
 * Registered while Play services is updating (error 18): once the update finished, the failure
 * is no longer pending and the updating dialog is dismissed.
 */
public final class UpdateDialogCallback extends zabq {
    public final ResolutionRunnable runnable;
    public final Dialog dialog;

    public UpdateDialogCallback(ResolutionRunnable runnable, Dialog dialog) {
        this.runnable = runnable;
        this.dialog = dialog;
    }

    @Override
    public final void zaa() {
        this.runnable.manager.zab.set(null);
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
