/*
 * Checks, under Robolectric, that the ad and consent runnables reach their targets, that the
 * signal and cipher helpers behave per package and per thread, and that HandlerExecutor defers
 * work to its Handler. Each target appends letters, or an error code and message, to calls, so one
 * expected string checks both which calls ran and their order. Web views are checked through their
 * shadows for the URL loaded and the script evaluated.
 */
package app.client.support;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.*;
import android.webkit.WebView;

import app.dispatch.*;
import com.google.android.gms.common.api.internal.zabl;
import com.google.android.gms.dynamic.*;
import com.google.android.gms.internal.ads.*;
import com.google.android.gms.internal.consent_sdk.*;
import com.google.android.ump.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.*;
import javax.crypto.Cipher;

/** Ads internals, consent callbacks, HandlerExecutor and NoOpRunnable. */
@RunWith(RobolectricTestRunner.class)
public class AdsConsentTest {
    final Context app = RuntimeEnvironment.getApplication();
    final StringBuilder calls = new StringBuilder();

    @Test
    public void adLoaderTaskFallsBackServesOrBuildsLocally() throws Exception {
        zzbfi spec = new zzbfi();
        zzbxh source = new zzbxh();
        // The owner's lambda answers only for spec, returning unit plus type; banner.c() below
        // gives "u3", so banner passes type 3 through it.
        zzbgm owner = new zzbgm((c, s, unit, x, type) -> s == spec ? unit + type : null);
        AdLoaderTask banner = new AdLoaderTask(owner, app, spec, "u");
        AdLoaderTask rewarded = new AdLoaderTask(owner, app, "u", source);
        // a() picks the result type by constructor: the spec one gives zzbkb and the source one
        // gives zzbkh.
        assertTrue(banner.a() instanceof zzbkb && rewarded.a() instanceof zzbkh && zzbgm.formats.contains("search"));
        zzbhu service = new zzbhu() {
            public Object zzf(IObjectWrapper w, zzbfi s, String unit, int v) { return unit + v; }
            public Object zzn(IObjectWrapper w, String unit, zzbxh x, int v) { return v + unit; }
        };
        // Banner goes through zzf and rewarded through zzn, both with the same int, as the
        // reversed order of unit and number shows.
        assertEquals("u214106000 214106000u", banner.b(service) + " " + rewarded.b(service));
        assertEquals("u3", banner.c());
        // Rewarded's c() yields a zzcfl holding the very source it was built with.
        assertSame(source, ((zzcfl) rewarded.c()).source);
    }

    @Test
    public void adRunnablesCallTheirTargets() {
        zzckn listener = new zzckn() {
            public void zza() { calls.append('a'); }
            public void zze() { calls.append('e'); }
            public void zzg() { calls.append('g'); }
            public void zzh() { calls.append('h'); }
            public void zzk() { calls.append('k'); }
        };
        zzckm view = new zzckm(listener);
        // The same view is wrapped by four runnables, which the loops run once with n set and once
        // after n is cleared.
        Runnable[] onView = {new ActionRunnable(view), new CallbackRunnable(view), new CallbackRunnable(view), new DispatchRunnable(view)};
        for (Runnable r : onView) r.run();
        view.n = null;
        for (Runnable r : onView) r.run();
        new DispatchRunnable2(listener).run();
        zzbyx remote = new zzbyx(new zzbyx.Remote() {
            public void zzn() { calls.append('n'); }
            public void zzo() throws RemoteException { throw new RemoteException("down"); }
            public void zzf() { calls.append('f'); }
        });
        // Against the remote, zzo throws RemoteException; it is logged under "Ads" instead of
        // escaping run, and the later ActionRunnable still appends f.
        new DispatchRunnable(remote).run();
        new CallbackRunnable(remote).run();
        new ActionRunnable(remote).run();
        assertEquals("#007 Could not call remote method.", ShadowLog.getLogsForTag("Ads").get(0).msg);
        new ActionRunnable(new w1_2(() -> calls.append('w'))).run();
        new DispatchRunnable((zzua) () -> calls.append('I')).run();
        zabl<Object> connection = new zabl<>(null, null);
        new ActionRunnable(connection).run();
        // Both runs act on one zabl built with a null manager and client, which ends disconnected
        // with suspendedCause 3, the RetryRunnable argument.
        new RetryRunnable(connection, 3).run();
        q0_2 dispatcher = new q0_2();
        // Key 1 of the dispatcher's map holds the runnable that the request dispatch ends up
        // running; afterwards request.d is null.
        dispatcher.n.put(1, () -> calls.append('i'));
        o0_2 request = new o0_2(new zzarj());
        new app.dispatch.DispatchRunnable(dispatcher, request).run();
        new app.dispatch.DispatchRunnable(new zzaqc(), () -> calls.append('z')).run();
        new app.dispatch.DispatchRunnable(new zzaxu(v -> calls.append('s')), new zzapg()).run();
        // The view-side runs and DispatchRunnable2 give "ageehk", fewer letters than runs; n, f,
        // w, I, i, z and s then follow in call order.
        assertEquals("ageehknfwIizs", calls.toString());
        assertTrue(request.d == null && !connection.connected && connection.suspendedCause == 3);
        WebView web = new WebView(app);
        new app.dispatch.DispatchRunnable(web, "https://example.test/").run();
        assertEquals("https://example.test/", shadowOf(web).getLastLoadedUrl());
        zzayz collector = new zzayz();
        web.getSettings().setJavaScriptEnabled(true);
        // EventRunnable evaluates script on the web view, so JavaScript must be on; feeding the
        // shadow's callback a JSON object hands its text field to the collector.
        new EventRunnable(collector, new zzayp(), web, true).run();
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("{\"text\":\"hi\"}");
        assertEquals("[hi]", collector.texts.toString());
    }

    @Test
    public void signalsRetryWhileUnreadAndCiphersAreKeptPerThread() throws Exception {
        // One worker held on a latch that is never released keeps every later submission in the
        // queue, so the queue size shows whether a RetryRunnable handed work to the executor.
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, queue);
        CountDownLatch hold = new CountDownLatch(1);
        executor.execute(() -> { try { hold.await(); } catch (InterruptedException e) { } });
        zzams read = new zzams(app, true, executor);
        new RetryRunnable(read, 0).run();
        new DispatchRunnable2(read).run();
        Context unknown = new ContextWrapper(app) {
            public String getPackageName() { return "no.such.app"; }
        };
        zzams unread = new zzams(unknown, true, executor);
        new RetryRunnable(unread, 4).run();
        // For the known package nothing was queued, read.i.zzh() has 64 characters and the package
        // is recorded in zzblj.loaded; for the unknown package, argument 4 queued nothing.
        assertTrue(queue.isEmpty() && read.i.zzh().length() == 64 && zzblj.loaded.contains(app.getPackageName()));
        new RetryRunnable(unread, 0).run();
        // With argument 0 and i still null for the unknown package, exactly one task is queued.
        assertTrue(queue.size() == 1 && unread.i == null);
        executor.shutdownNow();
        // Kind 0 yields Boolean.FALSE; kind 1 yields an AES/CTR/NOPADDING Cipher that get()
        // returns again on the same thread.
        assertEquals(Boolean.FALSE, new CipherThreadLocal(0).get());
        CipherThreadLocal ciphers = new CipherThreadLocal(1);
        Cipher mine = (Cipher) ciphers.get();
        assertTrue(mine == ciphers.get() && mine.getAlgorithm().equals("AES/CTR/NOPADDING"));
    }

    @Test
    public void consentCallbacksAndHandlerExecutor() {
        WebView web = new WebView(app);
        new app.dispatch.DispatchRunnable(new zzbe(web), "consent()").run();
        assertEquals("consent()", shadowOf(web).getLastEvaluatedJavascript());
        ConsentInformation.OnConsentInfoUpdateFailureListener failed = e -> calls.append(e.getErrorCode()).append(e.getMessage());
        // The failure listener gets code 2 and message x from zzk, appending "2x"; zzat then
        // reports code 4 with "Web view timed out.".
        new app.dispatch.DispatchRunnable(failed, new zzk(2, "x")).run();
        new DispatchRunnable2(new zzat(failed)).run();
        new DispatchRunnable((ConsentInformation.OnConsentInfoUpdateSuccessListener) () -> calls.append('+')).run();
        assertThrows(NullPointerException.class, () -> new DispatchRunnable2((zzat) null).run());
        HandlerExecutor executor = new HandlerExecutor(new Handler(Looper.getMainLooper()), 1);
        executor.execute(() -> calls.append('1'));
        executor.execute(NoOpRunnable.NO_OP);
        new HandlerExecutor(new Handler(Looper.getMainLooper()), 0).execute(() -> calls.append('2'));
        // Both HandlerExecutor kinds post to the Handler: neither 1 nor 2 appears until the main
        // looper idles, then they run in posting order, and NO_OP adds nothing.
        assertEquals("2x4Web view timed out.+", calls.toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2x4Web view timed out.+12", calls.toString());
    }
}
