/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common.internal;

/** Process-wide telemetry settings. */
public class RootTelemetryConfiguration {
    private final int version;
    private final boolean invocationEnabled;
    private final boolean timingEnabled;
    private final int batchPeriodMillis;
    private final int maxInBatch;

    /**
     * Unlike the Play services class, this stub is not parcelable, so it cannot be written to a
     * Parcel.
     */
    public RootTelemetryConfiguration(int version, boolean invocationEnabled, boolean timingEnabled, int batchPeriodMillis, int maxInBatch) {
        this.version = version;
        this.invocationEnabled = invocationEnabled;
        this.timingEnabled = timingEnabled;
        this.batchPeriodMillis = batchPeriodMillis;
        this.maxInBatch = maxInBatch;
    }

    public boolean getMethodInvocationTelemetryEnabled() {
        return invocationEnabled;
    }

    public boolean getMethodTimingTelemetryEnabled() {
        return timingEnabled;
    }

    public int getBatchPeriodMillis() {
        return batchPeriodMillis;
    }

    public int getMaxMethodInvocationsInBatch() {
        return maxInBatch;
    }

    public int getVersion() {
        return version;
    }
}
