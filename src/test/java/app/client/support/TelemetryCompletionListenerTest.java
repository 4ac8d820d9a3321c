/*
 * Checks the message that TelemetryCompletionListener adds to GoogleApiManager's telemetryBatch
 * for method 5 when a task completes: its result and connection codes, its start time and batch
 * settings, and the cases that post nothing. Each test registers a client with service id 77 under
 * key and idles the main looper so the posted work runs.
 */
package app.client.support;

import static app.dispatch.ContinuationTest.task;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.*;
import com.google.android.gms.common.api.internal.*;
import com.google.android.gms.common.internal.*;
import com.google.android.gms.tasks.Task;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Method-invocation telemetry: the message posted, the allow and disallow lists, the cap. */
@RunWith(RobolectricTestRunner.class)
public class TelemetryCompletionListenerTest {
    final GoogleApiManager manager = new GoogleApiManager(Looper.getMainLooper());
    final ApiKey<Object> key = new ApiKey<>();
    final Task<Object> ok = task("ok", null, false);
    zabl<Object> connection;

    @After
    public void clearRoot() {
        // The root config is a shared singleton; clearing it keeps one test's setting out of the
        // next.
        RootTelemetryConfigManager.getInstance().zaa(null);
    }

    void connect(ConnectionTelemetryConfiguration info) {
        connection = new zabl<>(manager, new BaseGmsClient<Object>(77, info, false) {
            public void disconnect(String reason) { }
        });
        // Registering under key lets the listener find the connection; once the map is cleared,
        // nothing is posted.
        manager.j.put(key, connection);
    }

    /** Reports the task for method 5 and returns the message posted, or null. */
    MethodInvocationMessage report(Task<Object> task, long start) {
        int before = manager.telemetryBatch.size();
        new TelemetryCompletionListener<>(manager, 5, key, start).onComplete(task);
        shadowOf(Looper.getMainLooper()).idle();
        // Only a message added during this report counts, so earlier entries in the batch are
        // ignored.
        return manager.telemetryBatch.size() > before ? (MethodInvocationMessage) manager.telemetryBatch.get(before) : null;
    }

    static String codes(MethodInvocationMessage m) {
        MethodInvocation i = m.invocation;
        return i.methodKey + " " + i.resultStatusCode + " " + i.connectionResultStatusCode + " " + i.serviceId;
    }

    @Test
    public void postsEachOutcomeWithDefaultsWithoutRootConfig() {
        connect(null);
        MethodInvocationMessage m = report(ok, 1000L);
        assertEquals("5 0 0 77", codes(m));
        assertEquals(1000L, m.invocation.startTimeMillis);
        // Without a root config, the message uses version 0, period 5000 and 100 invocations per
        // batch.
        assertEquals("0 5000 100", m.version + " " + m.batchPeriodMillis + " " + m.maxMethodInvocationsInBatch);
        // A canceled task maps to result 100 and a failure without a status to 101, both with
        // connection code -1; an ApiException gives its status 8 and connection result 4.
        assertEquals("5 100 -1 77", codes(report(task(null, null, true), 0)));
        assertEquals("5 101 -1 77", codes(report(task(null, new IllegalStateException(), false), 0)));
        Status status = new Status(8, new ConnectionResult(4, null));
        assertEquals("5 8 4 77", codes(report(task(null, new ApiException(status), false), 0)));
        manager.j.clear();
        assertNull(report(ok, 0));
    }

    @Test
    public void connectionListsAndCapFilterReports() {
        RootTelemetryConfigManager.getInstance().zaa(new RootTelemetryConfiguration(3, true, false, 1000, 10));
        connect(new ConnectionTelemetryConfiguration(true, true, new int[] {5}, new int[] {5}, 2));
        MethodInvocationMessage m = report(ok, 1000L);
        // Version and period come from the root config, while the batch cap is 2, matching the
        // connection config rather than the root's 10.
        assertEquals("3 1000 2", m.version + " " + m.batchPeriodMillis + " " + m.maxMethodInvocationsInBatch);
        assertEquals(1000L, m.invocation.startTimeMillis);
        connection.l = 2;
        // With l set to 2, no message is posted.
        assertNull(report(ok, 1000L));
        connect(new ConnectionTelemetryConfiguration(true, false, new int[] {6}, null, 2));
        // Method 5 is not reported when the first list is {6}, nor when the first list is null and
        // the second holds 5.
        assertNull(report(ok, 0));
        connect(new ConnectionTelemetryConfiguration(true, false, null, new int[] {5}, 2));
        assertNull(report(ok, 0));
        RootTelemetryConfigManager.getInstance().zaa(new RootTelemetryConfiguration(3, false, false, 1000, 10));
        // A root config whose second flag is false suppresses the report.
        assertNull(report(ok, 0));
    }
}
