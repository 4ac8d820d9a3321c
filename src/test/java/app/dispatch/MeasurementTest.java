/*
 * Runs the measurement runtime through its worker scheduler: each step builds a runnable, submits
 * it with onWorker, and then inspects the log channels and recorded calls the runtime objects
 * expose. Within a test, every step shares one zzfv built on the Robolectric application, so later
 * steps see the messages and state that earlier ones left. Exceptions thrown on the worker reach
 * the test thread unwrapped, which is what lets assertThrows see IllegalStateException or
 * IllegalArgumentException. The upload engine test builds its own zzks on top of that same
 * runtime.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.content.ComponentName;
import android.net.Uri;
import android.os.*;

import app.client.support.*;
import com.google.android.gms.measurement.internal.*;
import com.google.android.gms.tasks.TaskCompletionSource;
import measurement.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicReference;

/** Measurement start-up, conditional properties, screens, events, referrer and the upload engine. */
@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own runtime
     * through this field and its log messages do not carry over.
     */
    final zzfv fv = new zzfv(RuntimeEnvironment.getApplication(), null);

    /**
     * Wraps the runnable in a FutureTask with a null result, hands it to the scheduler's zzp and
     * blocks up to five seconds; an ExecutionException is unwrapped to its cause, so callers see
     * the exception the runnable threw rather than the wrapper.
     */
    static void onWorker(Scheduler s, Runnable r) throws Exception {
        FutureTask<Void> done = new FutureTask<>(r, null);
        s.zzp(done);
        try {
            done.get(5, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            throw (Exception) e.getCause();
        }
    }

    /**
     * Start-up goes through the same worker path as every later step, so its failures surface here
     * as exceptions.
     */
    void start() throws Exception {
        onWorker(fv.zzaz(), new DispatchRunnable(fv, new zzgy("app1", null)));
    }

    @Test
    public void startUpSetsUpEachComponentOnce() throws Exception {
        // Constructed only for its effect on fv; the instance itself is not kept.
        new Component(fv);
        start();
        assertTrue(fv.x);
        // The third info message must end with the debug property name followed by the app id
        // passed to start.
        assertTrue(fv.zzay().zzi().messages.get(2).endsWith("debug.firebase.analytics.app app1"));
        assertEquals("[Not all components initialized: 8, 7]", fv.zzay().zzd().messages.toString());
        // A second start on the same runtime must fail with IllegalStateException, which onWorker
        // rethrows after unwrapping.
        assertThrows(IllegalStateException.class, () -> start());
    }

    @Test
    public void conditionalPropertyIsSentAndRead() throws Exception {
        Bundle b = new Bundle();
        b.putString("origin", "app");
        b.putLong("value", 3L);
        fv.l.zzw();
        // Without a "name" entry the bundle is rejected; the same bundle is then completed step by
        // step and dispatched again.
        assertThrows(IllegalArgumentException.class, () -> onWorker(fv.zzaz(), new DispatchRunnable(fv.l, b)));
        b.putString("name", "level");
        onWorker(fv.zzaz(), new DispatchRunnable(fv.l, b));
        // In this state the property is not sent, only reported once in the channel returned by
        // zzj.
        assertEquals("[Conditional property not set since app measurement is disabled]", fv.zzay().zzj().messages.toString());
        fv.x = true;
        fv.u = new zzjo(fv);
        b.putString("expired_event_name", "gone");
        b.putLong("trigger_timeout", 60);
        // The same bundle now also has an expiry event and a timeout, and the sent list of the
        // zzjo placed in u is read back below.
        onWorker(fv.zzaz(), new DispatchRunnable(fv.l, b));
        zzab p = (zzab) fv.u.sent.get(0);
        // Name, value, expiry event name and timeout are joined into one string so a single
        // assertion checks all four: "level 3 gone 60".
        assertEquals("level 3 gone 60", p.property.name + " " + p.property.value + " " + p.expiredEvent.name + " " + p.triggerTimeout);
        AtomicReference<Object> ref = new AtomicReference<>();
        // Reading back with origin "app" and the string "le" must return a list that holds exactly
        // the property just sent.
        new EventRunnable(fv.l, ref, "app", "le", false).run();
        assertEquals(Collections.singletonList(p.property), ref.get());
        Bundle[] got = new Bundle[1];
        // For an origin with nothing stored, the callback still receives a Bundle, and that Bundle
        // is empty; it is not skipped.
        new EventRunnable(new AppMeasurementDynamiteService(fv), r -> got[0] = r, "other", "", false).run();
        assertTrue(got[0].isEmpty());
    }

    @Test
    public void screensAndEventsGoToTheConnectedServiceOnly() {
        zzjo client = new zzjo(fv);
        List<String> screens = new ArrayList<>();
        // Each screen call is recorded as one string of its four arguments, so both order and
        // values are compared in one assertion.
        client.c = (id, name, cls, pkg) -> screens.add(id + " " + name + " " + cls + " " + pkg);
        new DispatchRunnable(client, new zzih("home", "Main", 7)).run();
        // A null screen still reaches the callback, with id 0 and null name and class, as the
        // expected list shows.
        new DispatchRunnable(client, (zzih) null).run();
        assertEquals("[7 home Main com.tcc.android.tmw, 0 null null com.tcc.android.tmw]", screens.toString());
        zzat event = new zzat("e", "app", new Bundle(), 1);
        zzp d = new zzp("a");
        // Of these three runs only the first records the event itself; the run with the true flag
        // and the run with the null zzab each add null to sent.
        new EventRunnable(client, d, false, event, "t").run();
        new EventRunnable(client, d, true, event, "t").run();
        new EventRunnable(client, d, false, (zzab) null, null).run();
        assertEquals(Arrays.asList(event, null, null), client.sent);
        // From here on the callback throws, so the runs below check that a RemoteException is
        // logged and does not escape run.
        client.c = (id, name, cls, pkg) -> {
            throw new RemoteException("down");
        };
        new DispatchRunnable(client, (zzih) null).run();
        new DispatchRunnable(new zzjn(client), new ComponentName("a", "b")).run();
        new DispatchRunnable(client, (zzih) null).run();
        new EventRunnable(client, d, false, event, "t").run();
        // These four runs are expected to leave exactly three errors: the first carries the
        // RemoteException text and the third starts with "Discarding".
        List<String> errors = fv.zzay().zzd().messages;
        assertTrue(errors.size() == 3 && errors.get(0).endsWith("RemoteException: down") && errors.get(2).startsWith("Discarding"));
    }

    @Test
    public void referrerWithAndWithoutGclid() throws Exception {
        ReferrerReceiver receiver = new ReferrerReceiver(fv.l);
        // With a gclid in the referrer, the kept bundle's _cer holds only the gclid pair, while
        // utm_source comes from the Uri's query.
        onWorker(fv.zzaz(), new EventRunnable(receiver, true, Uri.parse("app://open?utm_source=mail"), "app", "gclid=abc&utm_campaign=spring"));
        Bundle intent = fv.l.l.kept.get(0);
        assertEquals("intent gclid=abc mail", intent.getString("_cis") + " " + intent.getString("_cer") + " " + intent.getString("utm_source"));
        assertEquals("_cmp", fv.l.events.get(0).name);
        // The whole referrer string is stored under _ldl.
        assertEquals("gclid=abc&utm_campaign=spring", fv.l.properties.get("_ldl"));
        // With the zzaa override switched on, a later run tags its source as referrer and leaves
        // _ldl reading null.
        fv.g.overrides.put(zzdy.zzaa, true);
        onWorker(fv.zzaz(), new EventRunnable(receiver, false, null, "app", "utm_source=x"));
        assertEquals("referrer", fv.l.l.kept.get(1).getString("_cis"));
        assertNull(fv.l.properties.get("_ldl"));
        onWorker(fv.zzaz(), new EventRunnable(receiver, false, null, "app", "foo=bar"));
        // The warning must appear exactly once, so the earlier "utm_source=x" run must not have
        // produced it; only the "foo=bar" run may.
        assertEquals(1, Collections.frequency(fv.zzay().zzc().messages, "Activity created with data 'referrer' without required params"));
    }

    @Test
    public void uploadEngineStartsRunsQueuedAndStoresErrorEvents() throws Exception {
        zzks core = new zzks(fv.zzau(), fv);
        int[] ran = new int[1];
        // Before start-up a queued Runnable is refused with IllegalStateException and does not
        // run, which the count of one checked further down confirms.
        assertThrows(IllegalStateException.class, () -> onWorker(core.zzaz(), new DispatchRunnable(core, (Runnable) () -> ran[0]++)));
        // Start-up is done by dispatching a zzkt, and it must log no error.
        onWorker(core.zzaz(), new DispatchRunnable(core, new zzkt()));
        assertTrue(core.m && core.c instanceof SessionComponent && core.zzg().b == core.a);
        assertTrue(core.zzay().zzd().messages.isEmpty());
        onWorker(core.zzaz(), new DispatchRunnable(core, (Runnable) () -> ran[0]++));
        assertEquals(1, ran[0]);
        new RemoteCallAdapter(core).onLogEvent("app1", "ignored", new Bundle());
        // The second call has an empty app id, which is what later adds the "AppId not known"
        // error.
        new RemoteCallAdapter(core).onLogEvent("", "ignored", new Bundle());
        // Waiting for an empty task on the worker lets the assertions below see what the adapter
        // queued, provided the worker runs tasks in order.
        onWorker(core.zzaz(), () -> { });
        // The event logged for "app1" is stored under the name _err, not under the name it was
        // given.
        assertEquals("_err", core.stored.get("app1").get(0).name);
        LogHelper.logMessage(fv, "hello");
        // The channel holds the empty app id error first, then the "hello" that
        // LogHelper.logMessage added to the same channel.
        assertEquals("[AppId not known when logging event: _err, hello]", fv.zzay().zzd().messages.toString());
        Object[] got = new Object[1];
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        // An adapter built from a two-argument lambda passes the TaskCompletionSource through as
        // the second argument, the same instance.
        new RemoteCallAdapter((a, b) -> got[0] = b).accept(null, source);
        assertSame(source, got[0]);
    }
}
