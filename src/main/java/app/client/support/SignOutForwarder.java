/*
 * When sign-out completes, posts a DisconnectRunnable to handler n of the zabl's m, so the
 * disconnect runs on that handler's thread rather than on the callback's.
 */
package app.client.support;

import com.google.android.gms.common.api.internal.zabl;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class SignOutForwarder implements BaseGmsClient.SignOutCallbacks {
    public final zabl manager;

    @Override
    public final void onSignOutComplete() {
        this.manager.m.n.post(new DisconnectRunnable(this));
    }

    public SignOutForwarder(zabl manager) {
        this.manager = manager;
    }
}
