/*
 * When a tracked Task finishes, builds one MethodInvocation telemetry record for the method key
 * and posts it, wrapped in a MethodInvocationMessage with batching settings, as message 18 to the
 * manager's handler. onComplete first checks the manager's e(), then the root config. For a
 * BaseGmsClient that is connected, it also checks the per-connection config through
 * resolveTelemetryConfig, which can veto the record or override sampling and batch size. The
 * task's outcome is mapped to status and error codes, and timings are included only when the call
 * is sampled.
 */
package app.client.support;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.zabl;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfigManager;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.util.ArrayUtils;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TelemetryCompletionListener<T> implements OnCompleteListener<T> {
    public final GoogleApiManager manager;
    public final int methodKey;
    public final ApiKey<?> apiKey;

    /**
     * A value of zero or less marks the call as unsampled, so the record then carries no timings.
     */
    public final long startTimeMillis;

    /**
     * Returns the connection's config only if method invocation telemetry is on, the key passes
     * the lists, and the zabl's l is below getMaxMethodInvocationsLogged(); otherwise it returns
     * null, which tells onComplete to skip the record.
     */
    @Nullable
    public static ConnectionTelemetryConfiguration resolveTelemetryConfig(zabl<?> connectionState, BaseGmsClient<?> client, int methodKey) {
        ConnectionTelemetryConfiguration connTelemConfig = client.getTelemetryConfiguration();
        if (connTelemConfig != null && connTelemConfig.getMethodInvocationTelemetryEnabled()) {
            int[] allowlist = connTelemConfig.getMethodInvocationMethodKeyAllowlist();
            // A present allowlist decides alone and the disallowlist is ignored. Key 7 passes with
            // allowlist {3,7} and is rejected with {3}. Without an allowlist, only a hit in the
            // disallowlist rejects the key.
            if (allowlist == null) {
                int[] disallowlist = connTelemConfig.getMethodInvocationMethodKeyDisallowlist();
                if (disallowlist != null && ArrayUtils.contains(disallowlist, methodKey)) {
                    return null;
                }
            } else if (!ArrayUtils.contains(allowlist, methodKey)) {
                return null;
            }


            // With a maximum of 10, an l of 9 returns the config and an l of 10 returns null.
            if (connectionState.l < connTelemConfig.getMaxMethodInvocationsLogged()) {
                return connTelemConfig;
            }
        }

        return null;
    }

    @VisibleForTesting
    public TelemetryCompletionListener(GoogleApiManager manager, int methodKey, ApiKey apiKey, long startTimeMillis) {
        this.manager = manager;
        this.methodKey = methodKey;
        this.apiKey = apiKey;
        this.startTimeMillis = startTimeMillis;
    }

    @Override
    @WorkerThread
    public final void onComplete(@NonNull Task<T> task) {
        if (!this.manager.e()) {
            return;
        }
        RootTelemetryConfiguration rootTelemetryConfig = RootTelemetryConfigManager.getInstance().getConfig();
        // A missing root config does not block reporting. The defaults below then stay in place:
        // 100 per batch, a 5000 ms period and version 0.
        if (rootTelemetryConfig == null || rootTelemetryConfig.getMethodInvocationTelemetryEnabled()) {
            zabl<?> connectionState = this.manager.j.get(apiKey);
            // Connections that are absent or are not a BaseGmsClient end the call without any
            // record.
            if (connectionState != null && connectionState.zaf() instanceof BaseGmsClient) {
                BaseGmsClient<?> client = (BaseGmsClient) connectionState.zaf();
                boolean isSampled = this.startTimeMillis > 0;
                int maxMethodInvocationsInBatch = 100;
                int version = 0;
                int batchPeriodMillis = 5000;
                // The client's service id is sent as the last MethodInvocation argument. The field
                // methodKey goes first and drives the lists.
                int serviceId = client.getGCoreServiceId();
                if (rootTelemetryConfig != null) {
                    isSampled &= rootTelemetryConfig.getMethodTimingTelemetryEnabled();
                    batchPeriodMillis = rootTelemetryConfig.getBatchPeriodMillis();
                    maxMethodInvocationsInBatch = rootTelemetryConfig.getMaxMethodInvocationsInBatch();
                    version = rootTelemetryConfig.getVersion();
                    // The per-connection config is consulted only when the client has connection
                    // info and is not connecting. There it can veto the record outright, and it
                    // replaces both the sampling decision and the batch size, ignoring the root
                    // timing flag.
                    if (client.hasConnectionInfo() && !client.isConnecting()) {
                        ConnectionTelemetryConfiguration connTelemConfig = resolveTelemetryConfig(connectionState, client, this.methodKey);
                        if (connTelemConfig == null) {
                            return;
                        }

                        isSampled = connTelemConfig.getMethodTimingTelemetryEnabled() && this.startTimeMillis > 0;
                        maxMethodInvocationsInBatch = connTelemConfig.getMaxMethodInvocationsLogged();
                    }
                }
                int statusCode;
                int errorCode;
                // Success gives 0/0 and cancellation gives 100/-1. An ApiException gives its
                // status code plus its ConnectionResult error code, or -1 when it has none. Any
                // other failure gives 101/-1.
                if (task.isSuccessful()) {
                    statusCode = 0;
                    errorCode = 0;
                } else if (task.isCanceled()) {
                    statusCode = 100;
                    errorCode = -1;
                } else {
                    Exception exception = task.getException();
                    if (exception instanceof ApiException) {
                        Status status = ((ApiException) exception).getStatus();
                        statusCode = status.getStatusCode();
                        ConnectionResult connectionResult = status.getConnectionResult();
                        if (connectionResult == null) {
                            errorCode = -1;
                        } else {
                            errorCode = connectionResult.getErrorCode();
                        }
                    } else {
                        statusCode = 101;
                        errorCode = -1;
                    }
                }
                long startTimeMillis = 0;
                long endTimeMillis = 0;
                // Unsampled records carry 0 for both times. For example, a sampled call with start
                // 1000 that completes at 1250 reports a 250 ms span.
                if (isSampled) {
                    startTimeMillis = this.startTimeMillis;
                    endTimeMillis = System.currentTimeMillis();
                }
                Handler handler = this.manager.n;
                // sendMessage only queues the record, so batching happens on the handler's side
                // and not in this method.
                handler.sendMessage(handler.obtainMessage(18, new MethodInvocationMessage(new MethodInvocation(this.methodKey, statusCode, errorCode, startTimeMillis, endTimeMillis, null, null, serviceId), version, batchPeriodMillis, maxMethodInvocationsInBatch)));
            }
        }
    }
}
