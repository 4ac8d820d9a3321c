package app.client.support;

import com.google.android.gms.common.api.Api;

public final class DisconnectRunnable implements Runnable {
    public final SignOutForwarder owner;

    @Override
    public final void run() {
        Api.Client client = this.owner.manager.b;
        String name = client.getClass().getName();
        // The fixed suffix is 41 characters, so a capacity of name length + 50 avoids regrowth; a
        // 30-character name gives capacity 80 and a 71-character message.
        StringBuilder sb = new StringBuilder(name.length() + 50);
        sb.append(name);
        sb.append(" disconnecting because it was signed out.");
        client.disconnect(sb.toString());
    }

    public DisconnectRunnable(SignOutForwarder signOutForwarder) {
        this.owner = signOutForwarder;
    }
}
