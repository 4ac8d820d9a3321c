/*
 * Checks, under Robolectric, how API-client connection callbacks, the state handler, sign-out,
 * service binding reports, failure resolution and result listeners change state or reach their
 * callbacks. Callbacks append strings to heard, and fragment() stands in for a lifecycle fragment
 * that logs the tags registered with it and the requests started through it. Each test asserts on
 * the strings gathered in heard; work posted to the main looper runs only when idle() drains it.
 */
package app.client.support;

import static com.google.android.gms.common.ConnectionResult.RESULT_SUCCESS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.os.*;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.*;
import com.google.android.gms.common.api.internal.*;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;
import java.util.concurrent.locks.ReentrantLock;

/** API-client connection state and its callbacks. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionStateTest {
    final List<String> heard = new ArrayList<>();
    final GoogleApiManager manager = new GoogleApiManager(Looper.getMainLooper());
    /**
     * Holds the last intent passed to the fragment's startActivityForResult; it is used to launch
     * GoogleApiActivity.
     */
    Intent started;

    /**
     * Requests are logged as "request <code> <client_id extra>", for example "request 1 4" for the
     * resolution below.
     */
    LifecycleFragment fragment(Activity activity) {
        return new LifecycleFragment() {
            public void addCallback(String tag, LifecycleCallback callback) { heard.add(tag); }
            public void startActivityForResult(Intent intent, int requestCode) {
                heard.add("request " + requestCode + " " + intent.getIntExtra("client_id", 0));
                started = intent;
            }
            public Activity getLifecycleActivity() { return activity; }
        };
    }

    /**
     * Every failure built here carries client id 4, which is why the logged request and the
     * reported failure both end in 4.
     */
    void resolve(zap resolver, int code, PendingIntent resolution) {
        new ResolutionRunnable(resolver, new FailedConnection(new ConnectionResult(code, resolution), 4)).run();
    }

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
        // A report from only one side fires nothing; first's later null bundle does not erase the
        // hint, since "connected 1" appears once second reports.
        first.zaa(hint);
        first.zaa(null);
        assertTrue(heard.isEmpty());
        second.zaa(null);
        second.zac(3, false);
        second.zac(3, false);
        first.zac(4, false);
        // The two cause-3 suspensions from second add d3 and suspended 3, and first's cause 4 adds
        // suspended 4.
        assertEquals("[connected 1, d3, suspended 3, suspended 4]", heard.toString());
        s.k = RESULT_SUCCESS;
        first.zac(5, false);
        second.zab(new ConnectionResult(7, null));
        s.j = RESULT_SUCCESS;
        new DispatchRunnable2(s).run();
        // With k and j set to RESULT_SUCCESS, the cause-5 suspension, failure 7 and the dispatched
        // run add only e5 and failed 7.
        assertEquals("[e5, failed 7]", heard.subList(4, heard.size()).toString());
        // The lock in m must be released once these paths finish.
        assertFalse(((ReentrantLock) s.m).isLocked());
    }

    @Test
    public void stateHandlerRunsOnlyOperationsOfTheCurrentState() {
        zaba current = new zaba();
        zaaz client = new zaaz(() -> heard.add("resumed"));
        client.o.zaa("account");
        StateHandler handler = new StateHandler(new zabd(current), Looper.getMainLooper());
        // ClearClientTask runs only if its zaba is the handler's current one: a fresh zaba leaves
        // the account in place, current clears it.
        handler.dispatchMessage(handler.obtainMessage(1, new ClearClientTask(new zaag(client), new zaba())));
        assertEquals("account", client.o.account);
        handler.dispatchMessage(handler.obtainMessage(1, new ClearClientTask(new zaag(client), current)));
        assertNull(client.o.account);
        handler.dispatchMessage(handler.obtainMessage(5));
        // Unknown message ids are logged under GACStateManager rather than thrown.
        assertEquals("Unknown message id: 5", ShadowLog.getLogsForTag("GACStateManager").get(0).msg);
        new WeakCallback(client).zaa();
        assertEquals("[resumed]", heard.toString());
    }

    @Test
    public void signOutDisconnectsOnTheHandler() {
        // disconnect(reason) is routed to heard.add, so heard records the reason text.
        Api.Client client = heard::add;
        new SignOutForwarder(new zabl<>(manager, client)).onSignOutComplete();
        // Sign-out only posts the disconnect, which runs once the main looper idles.
        assertTrue(heard.isEmpty());
        idle();
        assertEquals("[" + client.getClass().getName() + " disconnecting because it was signed out.]", heard.toString());
    }

    @Test
    public void bindingReportsFinishConnectingUnlessOneFailed() {
        zaar state = new zaar(manager, new ReentrantLock(), RuntimeEnvironment.getApplication(), new Availability(), 2);
        NotificationManager n = (NotificationManager) state.c.getSystemService("notification");
        n.notify(Availability.NOTIFICATION_ID, new Notification());
        // CallbackRunnable cancels the notification posted under Availability.NOTIFICATION_ID.
        new CallbackRunnable(state).run();
        assertEquals(0, shadowOf(n).size());
        ConnectionReportCallback report = new ConnectionReportCallback(state, null, false);
        report.onReportServiceBinding(RESULT_SUCCESS);
        // With 2 as the last constructor argument, h(0) still holds after one successful binding
        // and no longer holds after the second.
        assertTrue(state.h(0));
        report.onReportServiceBinding(RESULT_SUCCESS);
        assertFalse(state.h(0));
        zaar failing = new zaar(manager, new ReentrantLock(), null, new Availability(), 1);
        new ConnectionReportCallback(failing, null, false).onReportServiceBinding(new ConnectionResult(8, null));
        // A failed report leaves h(0) true even with 1 as the last argument.
        assertTrue(failing.h(0));
    }

    @Test
    public void resolutionPicksResolutionDialogUpdateOrReport() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        zap resolver = new zap(fragment(activity), new Availability()) {
            protected void zae(ConnectionResult r, int clientId) { heard.add("failed " + r.getErrorCode() + "/" + clientId); }
        };
        PendingIntent pending = PendingIntent.getActivity(activity, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        // With zaa true and a resolution present, code 6 starts request 1 for client 4 through the
        // fragment instead of reporting a failure.
        resolver.zaa = true;
        resolve(resolver, 6, pending);
        // GoogleApiActivity starts the result's own resolution and finishes with its result.
        GoogleApiActivity api = Robolectric.buildActivity(GoogleApiActivity.class, started).setup().get();
        assertEquals(pending.getIntentSender(), shadowOf(api).getLastIntentSenderRequest().intentSender);
        Intent data = new Intent();
        shadowOf(api).callOnActivityResult(1, Activity.RESULT_OK, data);
        // The activity returns RESULT_OK with the same data intent and finishes.
        assertTrue(shadowOf(api).getResultCode() == Activity.RESULT_OK && shadowOf(api).getResultIntent() == data && api.isFinishing());
        resolve(resolver, 2, null);
        // Code 2 without a resolution shows an alert dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        resolver.zab.set("pending");
        // With zab already set, code 18 shows a dialog that the package-added broadcast for
        // com.google.android.gms then dismisses, clearing zab.
        resolve(resolver, 18, null);
        Dialog updating = ShadowAlertDialog.getLatestDialog();
        assertTrue(updating.isShowing());
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.google.android.gms")));
        idle();
        assertFalse(updating.isShowing());
        assertNull(resolver.zab.get());
        resolve(resolver, 8, null);
        // Only code 8 reached zae: codes 2 and 18 ended in dialogs and code 6 in the request.
        assertEquals("[request 1 4, failed 8/4]", heard.toString());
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
        // Each completed result or task removes itself from owner.a or owner.b; the task keeps its
        // true result.
        new RemoveOnTaskListener(owner, source).onComplete(source.getTask());
        assertTrue(owner.a.isEmpty() && owner.b.isEmpty() && source.getTask().getResult());
        LifecycleStopCallback stop = new LifecycleStopCallback(fragment(null));
        stop.pendingRunnables.add(() -> heard.add("ran"));
        stop.onStop();
        // The constructor registers under LifecycleObserverOnStop; the second onStop finds no
        // pending runnable left, so ran is logged once.
        stop.onStop();
        assertEquals("[LifecycleObserverOnStop, ran]", heard.toString());
    }
}
