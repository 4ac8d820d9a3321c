/* Stand-in for Play Services internals (common API). */
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.internal.RootTelemetryConfigManager;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the connection of each API and its handler. Message 18 carries one method-invocation
 * report, which the handler keeps in the telemetry batch.
 */
public class GoogleApiManager {
    public final Map<ApiKey<?>, zabl<?>> j = new ConcurrentHashMap<>();
    public final Handler n;
    public final List<Object> telemetryBatch = Collections.synchronizedList(new ArrayList<>());

    public GoogleApiManager(Looper looper) {
        n = new Handler(looper, message -> {
            if (message.what != 18) {
                return false;
            }
            telemetryBatch.add(message.obj);
            return true;
        });
    }

    /** Whether method-invocation telemetry may be reported: not when the root config turns it off. */
    public boolean e() {
        RootTelemetryConfiguration config = RootTelemetryConfigManager.getInstance().getConfig();
        return config == null || config.getMethodInvocationTelemetryEnabled();
    }
}
