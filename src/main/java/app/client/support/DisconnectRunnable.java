/*
 * Disconnects client b of the forwarder's zabl after sign-out, passing a reason that begins with
 * the client's runtime class name.
 */
package app.client.support;

import com.google.android.gms.common.api.Api;

public final class DisconnectRunnable implements Runnable {
    public final SignOutForwarder owner;

    @Override
    public final void run() {
        Api.Client client = this.owner.manager.b;
        client.disconnect(client.getClass().getName() + " disconnecting because it was signed out.");
    }

    public DisconnectRunnable(SignOutForwarder signOutForwarder) {
        this.owner = signOutForwarder;
    }
}
