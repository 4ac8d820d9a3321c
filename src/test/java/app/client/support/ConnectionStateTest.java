package app.client.support;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.*;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

/** API-client connection state and its callbacks. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionStateTest {
    final List<String> heard = new ArrayList<>();
    final GoogleApiManager manager = new GoogleApiManager(Looper.getMainLooper());

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pairConnectsWhenBothReportAndAlternatesSuspensions() {
        m_2 s = new m_2(new zabt() {
            public void zaa(Bundle b) { heard.add("connected " + b.getString("k")); }
            public void zab(ConnectionResult r) { heard.add("failed " + r.getErrorCode()); }
            public void zac(int i, boolean z) { heard.add("suspended " + i); }
        }, c -> heard.add("d" + c), c -> heard.add("e" + c));
        ConnectedCallbacks first = new ConnectedCallbacks(s);
        ConnectionCallbacks second = new ConnectionCallbacks(s);
        Bundle hint = new Bundle();
        hint.putString("k", "1");
        first.zaa(hint);
        first.zaa(null);
        assertTrue(heard.isEmpty());
        second.zaa(null);
        second.zac(3, false);
        second.zac(3, false);
        first.zac(4, false);
        assertEquals("[connected 1, d3, suspended 3, suspended 4]", heard.toString());
        s.k = ConnectionResult.RESULT_SUCCESS;
        first.zac(5, false);
        second.zab(new ConnectionResult(7, null));
        s.j = ConnectionResult.RESULT_SUCCESS;
        new DispatchRunnable2(s).run();
        assertEquals("[e5, failed 7]", heard.subList(4, heard.size()).toString());
        assertFalse(((ReentrantLock) s.m).isLocked());
    }

    @Test
    public void stateHandlerRunsOnlyOperationsOfTheCurrentState() {
        zaba current = new zaba();
        zaaz client = new zaaz(() -> heard.add("resumed"));
        client.o.zaa("account");
        StateHandler handler = new StateHandler(new zabd(current), Looper.getMainLooper());
        handler.dispatchMessage(handler.obtainMessage(1, new ClearClientTask(new zaag(client), new zaba())));
        assertEquals("account", client.o.account);
        handler.dispatchMessage(handler.obtainMessage(1, new ClearClientTask(new zaag(client), current)));
        assertNull(client.o.account);
        handler.dispatchMessage(handler.obtainMessage(5));
        assertEquals("Unknown message id: 5", ShadowLog.getLogsForTag("GACStateManager").get(0).msg);
        IllegalStateException error = new IllegalStateException();
        try {
            handler.dispatchMessage(handler.obtainMessage(2, error));
            fail();
        } catch (IllegalStateException e) {
            assertSame(error, e);
        }
        new WeakCallback(client).zaa();
        assertEquals("[resumed]", heard.toString());
    }

    @Test
    public void signOutDisconnectsOnTheHandlerAndBrokerClientSuspends() {
        AtomicReference<String> reason = new AtomicReference<>();
        Api.Client client = reason::set;
        new SignOutForwarder(new zabl<>(manager, client)).onSignOutComplete();
        assertNull(reason.get());
        idle();
        assertEquals(client.getClass().getName() + " disconnecting because it was signed out.", reason.get());
        NonGmsServiceBrokerClient[] broker = new NonGmsServiceBrokerClient[1];
        broker[0] = new NonGmsServiceBrokerClient(c -> heard.add(c + " " + broker[0].i + " " + broker[0].h));
        broker[0].i = true;
        broker[0].h = new Binder();
        new DispatchRunnable(broker[0]).run();
        assertEquals("[1 false null]", heard.toString());
    }

    @Test
    public void bindingReportsFinishConnectingUnlessOneFailed() throws Exception {
        zaar state = new zaar(manager, new ReentrantLock(), RuntimeEnvironment.getApplication(), new Availability(), 2);
        ConnectionReportCallback report = new ConnectionReportCallback(state, null, false);
        report.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
        assertTrue(state.h(0));
        report.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
        assertFalse(state.h(0));
        assertFalse(((ReentrantLock) state.b).isLocked());
        zaar failing = new zaar(manager, new ReentrantLock(), RuntimeEnvironment.getApplication(), new Availability(), 1);
        new ConnectionReportCallback(failing, null, false).onReportServiceBinding(new ConnectionResult(8, null));
        assertTrue(failing.h(0));
        Thread other = new Thread(() -> {
            try {
                report.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
            } catch (IllegalStateException e) {
                heard.add("wrong thread");
            }
        });
        other.start();
        other.join();
        assertEquals("[wrong thread]", heard.toString());
    }

    @Test
    public void resolutionPicksResolutionDialogUpdateOrReport() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Intent> started = new ArrayList<>();
        LifecycleFragment fragment = new LifecycleFragment() {
            public void addCallback(String tag, LifecycleCallback callback) { heard.add(tag); }
            public void startActivityForResult(Intent intent, int requestCode) {
                started.add(intent);
                heard.add("request " + requestCode);
            }
            public Activity getLifecycleActivity() { return activity; }
        };
        zap resolver = new zap(fragment, new Availability()) {
            protected void zae(ConnectionResult r, int clientId) { heard.add("failed " + r.getErrorCode() + "/" + clientId); }
        };
        PendingIntent pending = PendingIntent.getActivity(activity, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        new ResolutionRunnable(resolver, new FailedConnection(new ConnectionResult(6, pending), 4)).run();
        assertTrue(heard.isEmpty());
        resolver.zaa = true;
        new ResolutionRunnable(resolver, new FailedConnection(new ConnectionResult(6, pending), 4)).run();
        assertEquals(4, started.get(0).getIntExtra("failing_client_id", 0));
        new ResolutionRunnable(resolver, new FailedConnection(new ConnectionResult(2, null), 4)).run();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Uri.parse("market://details?id=com.google.android.gms"), started.get(1).getData());
        resolver.zab.set("pending");
        new ResolutionRunnable(resolver, new FailedConnection(new ConnectionResult(18, null), 4)).run();
        Dialog updating = ShadowAlertDialog.getLatestDialog();
        assertTrue(updating.isShowing());
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.google.android.gms")));
        idle();
        assertFalse(updating.isShowing());
        assertNull(resolver.zab.get());
        new ResolutionRunnable(resolver, new FailedConnection(new ConnectionResult(8, null), 4)).run();
        assertEquals("[request 1, request 2, failed 8/4]", heard.toString());
    }

    @Test
    public void listenersRemoveFinishedResultsAndStopRunsPendingOnce() {
        zaaa owner = new zaaa();
        BasePendingResult<Object> result = new BasePendingResult<Object>() { };
        owner.a.put(result, true);
        new RemoveOnStatusListener(owner, result).onComplete(new Status(0, null));
        AvailabilityTaskHolder holder = new AvailabilityTaskHolder(new ApiKey<>());
        TaskCompletionSource<Boolean> source = holder.taskSource;
        owner.b.put(source, true);
        source.setResult(true);
        new RemoveOnTaskListener(owner, source).onComplete(source.getTask());
        assertTrue(owner.a.isEmpty() && owner.b.isEmpty() && source.getTask().getResult());
        LifecycleFragment fragment = new LifecycleFragment() {
            public void addCallback(String tag, LifecycleCallback callback) { heard.add(tag); }
            public void startActivityForResult(Intent intent, int requestCode) { }
            public Activity getLifecycleActivity() { return null; }
        };
        LifecycleStopCallback stop = new LifecycleStopCallback(fragment);
        stop.pendingRunnables.add(() -> heard.add("ran"));
        stop.onStop();
        stop.onStop();
        assertEquals("[LifecycleObserverOnStop, ran]", heard.toString());
    }
}
