/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.Api;

/**
 * A client of a Play services API: its service id and, once connected, its connection info (the
 * telemetry configuration).
 */
public abstract class BaseGmsClient<T> implements Api.Client {
    private final int serviceId;
    private final ConnectionTelemetryConfiguration connectionInfo;
    private final boolean connecting;

    protected BaseGmsClient(int serviceId, ConnectionTelemetryConfiguration connectionInfo, boolean connecting) {
        this.serviceId = serviceId;
        this.connectionInfo = connectionInfo;
        this.connecting = connecting;
    }

    public ConnectionTelemetryConfiguration getTelemetryConfiguration() {
        return connectionInfo;
    }

    public int getGCoreServiceId() {
        return serviceId;
    }

    public boolean hasConnectionInfo() {
        return connectionInfo != null;
    }

    public boolean isConnecting() {
        return connecting;
    }

    /** Told when sign-out has completed. */
    public interface SignOutCallbacks {
        void onSignOutComplete();
    }

    /** Told the result of binding to the service. */
    public interface ConnectionProgressReportCallbacks {
        void onReportServiceBinding(com.google.android.gms.common.ConnectionResult result);
    }
}
