/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common.internal;

/** Keeps the root telemetry configuration the process received (zaa), null until then. */
public final class RootTelemetryConfigManager {
    private static final RootTelemetryConfigManager INSTANCE = new RootTelemetryConfigManager();
    private volatile RootTelemetryConfiguration config;

    public static RootTelemetryConfigManager getInstance() {
        return INSTANCE;
    }

    public RootTelemetryConfiguration getConfig() {
        return config;
    }

    public void zaa(RootTelemetryConfiguration newConfig) {
        this.config = newConfig;
    }
}
