package app.client.support;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Method-invocation telemetry: the message posted, the allow and disallow lists, the cap. */
@RunWith(RobolectricTestRunner.class)
public class TelemetryCompletionListenerTest {
    final GoogleApiManager manager = new GoogleApiManager(Looper.getMainLooper());
    final ApiKey<Object> key = new ApiKey<>();
    zabl<Object> connection;

    @After
    public void clearRoot() {
        RootTelemetryConfigManager.getInstance().zaa(null);
    }

    void connect(ConnectionTelemetryConfiguration info) {
        connection = new zabl<>(manager, new BaseGmsClient<Object>(77, info, false) {
            public void disconnect(String reason) { }
        });
        manager.j.put(key, connection);
    }

    static Task<Object> task(Exception e, boolean cancel) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        if (cancel) {
            source.setCanceled();
        } else if (e != null) {
            source.setException(e);
        } else {
            source.setResult("ok");
        }
        return source.getTask();
    }

    /** Reports the task for method 5 and returns the message posted, or null. */
    MethodInvocationMessage report(Task<Object> task, long start) {
        int before = manager.telemetryBatch.size();
        new TelemetryCompletionListener<>(manager, 5, key, start).onComplete(task);
        shadowOf(Looper.getMainLooper()).idle();
        return manager.telemetryBatch.size() > before ? (MethodInvocationMessage) manager.telemetryBatch.get(before) : null;
    }

    static String codes(MethodInvocationMessage m) {
        MethodInvocation i = m.invocation;
        return i.methodKey + " " + i.resultStatusCode + " " + i.connectionResultStatusCode + " " + i.serviceId;
    }

    @Test
    public void postsEachOutcomeWithDefaultsWithoutRootConfig() {
        connect(null);
        MethodInvocationMessage m = report(task(null, false), 1000L);
        assertEquals("5 0 0 77", codes(m));
        assertEquals(1000L, m.invocation.startTimeMillis);
        assertEquals("0 5000 100", m.version + " " + m.batchPeriodMillis + " " + m.maxMethodInvocationsInBatch);
        assertEquals("5 100 -1 77", codes(report(task(null, true), 0)));
        assertEquals(0L, report(task(null, true), 0).invocation.endTimeMillis);
        assertEquals("5 101 -1 77", codes(report(task(new IllegalStateException(), false), 0)));
        Status status = new Status(8, new ConnectionResult(4, null));
        assertEquals("5 8 4 77", codes(report(task(new ApiException(status), false), 0)));
        assertEquals("5 9 -1 77", codes(report(task(new ApiException(new Status(9, null)), false), 0)));
        manager.j.clear();
        assertNull(report(task(null, false), 0));
    }

    @Test
    public void connectionListsAndCapFilterReports() {
        RootTelemetryConfigManager.getInstance().zaa(new RootTelemetryConfiguration(3, true, false, 1000, 10));
        connect(new ConnectionTelemetryConfiguration(true, true, new int[] {5}, new int[] {5}, 2));
        MethodInvocationMessage m = report(task(null, false), 1000L);
        assertEquals("3 1000 2", m.version + " " + m.batchPeriodMillis + " " + m.maxMethodInvocationsInBatch);
        assertEquals(1000L, m.invocation.startTimeMillis);
        connection.l = 2;
        assertNull(report(task(null, false), 1000L));
        connect(new ConnectionTelemetryConfiguration(true, false, new int[] {6}, null, 2));
        assertNull(report(task(null, false), 0));
        connect(new ConnectionTelemetryConfiguration(true, false, null, new int[] {5}, 2));
        assertNull(report(task(null, false), 0));
        connect(new ConnectionTelemetryConfiguration(true, false, null, new int[] {6}, 2));
        assertEquals(0L, report(task(null, false), 1000L).invocation.startTimeMillis);
        connect(new ConnectionTelemetryConfiguration(false, false, null, null, 2));
        assertNull(report(task(null, false), 0));
        RootTelemetryConfigManager.getInstance().zaa(new RootTelemetryConfiguration(3, false, false, 1000, 10));
        assertNull(report(task(null, false), 0));
    }
}
