package app.client.support;

import com.google.android.gms.common.internal.MethodInvocation;

/**
 * One method invocation for the telemetry batch, with the batch settings it was reported under.
 */
public final class MethodInvocationMessage {
    public final MethodInvocation invocation;
    public final int version;
    public final int batchPeriodMillis;
    public final int maxMethodInvocationsInBatch;

    public MethodInvocationMessage(MethodInvocation invocation, int version, int batchPeriodMillis, int maxMethodInvocationsInBatch) {
        this.invocation = invocation;
        this.version = version;
        this.batchPeriodMillis = batchPeriodMillis;
        this.maxMethodInvocationsInBatch = maxMethodInvocationsInBatch;
    }
}
