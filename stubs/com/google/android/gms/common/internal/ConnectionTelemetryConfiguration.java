/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common.internal;

/** Per-connection telemetry settings. */
public class ConnectionTelemetryConfiguration {
    private final boolean invocationEnabled;
    private final boolean timingEnabled;
    private final int[] allowlist;
    private final int[] disallowlist;
    private final int maxLogged;

    /**
     * Unlike the Play services class, this stub is not parcelable, so it cannot be written to a
     * Parcel.
     */
    public ConnectionTelemetryConfiguration(boolean invocationEnabled, boolean timingEnabled, int[] allowlist, int[] disallowlist, int maxLogged) {
        this.invocationEnabled = invocationEnabled;
        this.timingEnabled = timingEnabled;
        this.allowlist = allowlist;
        this.disallowlist = disallowlist;
        this.maxLogged = maxLogged;
    }

    public boolean getMethodInvocationTelemetryEnabled() {
        return invocationEnabled;
    }

    public int[] getMethodInvocationMethodKeyAllowlist() {
        return allowlist;
    }

    public int[] getMethodInvocationMethodKeyDisallowlist() {
        return disallowlist;
    }

    public int getMaxMethodInvocationsLogged() {
        return maxLogged;
    }

    public boolean getMethodTimingTelemetryEnabled() {
        return timingEnabled;
    }
}
