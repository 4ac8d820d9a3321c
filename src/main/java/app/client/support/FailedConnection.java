package app.client.support;

import com.google.android.gms.common.ConnectionResult;

/**
 * A connection that failed: its result and the id of the client it belongs to.
 */
public final class FailedConnection {
    public final ConnectionResult connectionResult;
    public final int clientId;

    public FailedConnection(ConnectionResult connectionResult, int clientId) {
        this.connectionResult = connectionResult;
        this.clientId = clientId;
    }
}
