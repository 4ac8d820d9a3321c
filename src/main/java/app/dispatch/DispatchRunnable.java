/*
 * Packs one deferred action into a Runnable. Each constructor fixes kind and stores its two values
 * in target and argument, and run() switches on kind, casts those fields back and carries out that
 * action. The actions include a no-op, single callbacks and a WebView load, and two start-up
 * sequences that build measurement components and then flag their owners as initialized. Others
 * build a conditional user property from a Bundle or report a screen to a bound service, and three
 * relay Task outcomes to a ContinuationListener or a completion object.
 */
package app.dispatch;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.o0_2;
import com.google.android.gms.internal.ads.q0_2;
import com.google.android.gms.internal.ads.zzapg;
import com.google.android.gms.internal.ads.zzaqc;
import com.google.android.gms.internal.ads.zzara;
import com.google.android.gms.internal.ads.zzaxu;
import com.google.android.gms.internal.consent_sdk.zzbe;
import com.google.android.gms.internal.consent_sdk.zzch;
import com.google.android.gms.internal.consent_sdk.zzk;
import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzan;
import com.google.android.gms.measurement.internal.zzat;
import com.google.android.gms.measurement.internal.zzeb;
import com.google.android.gms.measurement.internal.zzec;
import com.google.android.gms.measurement.internal.zzee;
import com.google.android.gms.measurement.internal.zzej;
import com.google.android.gms.measurement.internal.zzfd;
import com.google.android.gms.measurement.internal.zzfv;
import com.google.android.gms.measurement.internal.zzgy;
import com.google.android.gms.measurement.internal.zzia;
import com.google.android.gms.measurement.internal.zzih;
import com.google.android.gms.measurement.internal.zzjn;
import com.google.android.gms.measurement.internal.zzjo;
import com.google.android.gms.measurement.internal.zzjp;
import com.google.android.gms.measurement.internal.zzkg;
import com.google.android.gms.measurement.internal.zzks;
import com.google.android.gms.measurement.internal.zzkt;
import com.google.android.gms.measurement.internal.zzkv;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.d_2;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.ump.ConsentInformation;

import continuation.ContinuationListener;
import measurement.AlarmComponent;
import measurement.ExecutorComponent;
import measurement.ReceiverComponent;
import measurement.SessionComponent;
import util.OptionsHolder;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public final class DispatchRunnable implements Runnable {
    // Selects the action performed by run().
    public final int kind;
    /**
     * Usually the receiver of the action; kinds 6 and 11 put it in argument instead, so run() must
     * cast each field by kind exactly as its constructor stored it.
     */
    public final Object target;
    public final Object argument;

    /**
     * Kind 0 keeps owner and text, but run() returns at once without touching them.
     */
    public DispatchRunnable(zzaqc owner, String text) {
        this.kind = 0;
        this.target = owner;
        this.argument = text;
    }

    public DispatchRunnable(zzaqc owner, zzara callback) {
        this.kind = 1;
        this.target = owner;
        this.argument = callback;
    }

    public DispatchRunnable(q0_2 dispatcher, o0_2 request) {
        this.kind = 2;
        this.target = dispatcher;
        this.argument = request;
    }

    public DispatchRunnable(zzaxu owner, zzapg value) {
        this.kind = 3;
        this.target = owner;
        this.argument = value;
    }

    public DispatchRunnable(WebView webView, String url) {
        this.kind = 4;
        this.target = webView;
        this.argument = url;
    }

    public DispatchRunnable(zzbe owner, String value) {
        this.kind = 5;
        this.target = owner;
        this.argument = value;
    }

    /**
     * Kind 6 stores the listener in argument and the error source in target; run() asks the source
     * for its error through zza and hands it to the listener.
     */
    public DispatchRunnable(ConsentInformation.OnConsentInfoUpdateFailureListener listener, zzk errorSource) {
        this.kind = 6;
        this.argument = listener;
        this.target = errorSource;
    }

    public DispatchRunnable(zzfv owner, zzgy config) {
        this.kind = 7;
        this.target = owner;
        this.argument = config;
    }

    public DispatchRunnable(zzia owner, Bundle bundle) {
        this.kind = 8;
        this.target = owner;
        this.argument = bundle;
    }

    public DispatchRunnable(zzjo client, zzih screen) {
        this.kind = 9;
        this.target = client;
        this.argument = screen;
    }

    public DispatchRunnable(zzjn connection, ComponentName componentName) {
        this.kind = 10;
        this.target = connection;
        this.argument = componentName;
    }

    public DispatchRunnable(zzks core, zzkt settings) {
        this.kind = 12;
        this.target = core;
        this.argument = settings;
    }

    /**
     * Kind 11 reverses the usual layout: the core goes in argument and the runnable in target,
     * unlike the kind 12 constructor above that takes the same first type.
     */
    public DispatchRunnable(zzks core, Runnable runnable) {
        this.kind = 11;
        this.argument = core;
        this.target = runnable;
    }

    public DispatchRunnable(d_2 completion, Task task) {
        this.kind = 14;
        this.target = completion;
        this.argument = task;
    }

    public DispatchRunnable(ContinuationListener continuationListener, Task task) {
        this.kind = 13;
        this.target = continuationListener;
        this.argument = task;
    }

    // The extra parameter only tells this constructor apart from the one above.
    public DispatchRunnable(ContinuationListener continuationListener, Task task, OptionsHolder optionsHolder) {
        // Kind 15 reuses the ContinuationListener layout of kind 13, but run() treats its
        // continuation as a SuccessContinuation fed the antecedent's result; optionsHolder is not
        // stored.
        this.kind = 15;
        this.target = continuationListener;
        this.argument = task;
    }

    @Override
    public final void run() {
        // Set only by kinds 13 and 15, which both chain the listener onto the task their
        // continuation returns.
        Task continuationTask;
        switch (this.kind) {
            case 0:
                return;
            case 1:
                ((zzara) this.argument).zza();
                return;
            case 2:
                o0_2 request = (o0_2) this.argument;
                // Clears the request's d field before notifying, then calls zzi on each value of
                // dispatcher.n by index, with size read once before the loop.
                if (request.d != null) {
                    request.d = null;
                }
                q0_2 dispatcher = (q0_2) this.target;
                int size = dispatcher.n.size();
                for (int i = 0; i < size; i++) {
                    dispatcher.n.valueAt(i).zzi();
                }
                return;
            case 3:
                ((zzaxu) this.target).b.zzn((zzapg) this.argument);
                return;
            case 4:
                ((WebView) this.target).loadUrl((String) this.argument);
                return;
            case 5:
                zzch.zza((zzbe) this.target, (String) this.argument);
                return;
            case 6:
                ((ConsentInformation.OnConsentInfoUpdateFailureListener) this.argument).onConsentInfoUpdateFailure(((zzk) this.target).zza());
                return;
            case 7:
                zzfv owner = (zzfv) this.target;
                zzgy config = (zzgy) this.argument;
                // Kind 7 calls zzg on zzaz() first. It then creates four components in a fixed
                // order, each initialized with zzv or zzb before it is stored on owner as v, w, t
                // and u.
                owner.zzaz().zzg();
                owner.g.zzs.zzaw();
                zzan dataStore = new zzan(owner);
                dataStore.zzv();
                owner.v = dataStore;
                // The id provider receives config.f; its zzl() value later chooses which debug
                // hint is logged.
                zzec idProvider = new zzec(owner, config.f);
                idProvider.zzb();
                owner.w = idProvider;
                zzee localStore = new zzee(owner);
                localStore.zzb();
                owner.t = localStore;
                zzjo serviceClient = new zzjo(owner);
                serviceClient.zzb();
                owner.u = serviceClient;
                // These start calls come only after all four component fields are assigned.
                owner.l.zzw();
                owner.h.zzw();
                owner.w.zzc();
                zzej initLog = owner.zzay().zzi();
                owner.g.zzh();
                initLog.zzb("App measurement initialized, version", 46000L);
                owner.zzay().zzi().zza("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String appId = idProvider.zzl();
                // The debug-mode hint is logged only when owner.b is empty. If zzv().u(appId) is
                // true it tells how to disable fast event logging; otherwise it shows the setprop
                // line ending in this appId.
                if (TextUtils.isEmpty(owner.b)) {
                    if (owner.zzv().u(appId)) {
                        owner.zzay().zzi().zza("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    } else {
                        owner.zzay().zzi().zza("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app " + appId);
                    }
                }
                owner.zzay().zzc().zza("Debug-level message logging enabled");
                // A mismatch between C and D only logs a warning; start-up still goes on to set x.
                if (owner.C != owner.D.get()) {
                    owner.zzay().zzd().zzc("Not all components initialized", owner.C, owner.D.get());
                }
                // x becomes true only after every component is stored and started, and just before
                // zzH receives config.g.
                owner.x = true;
                owner.zzH(config.g);
                return;
            case 8:
                zzia propertyClient = (zzia) this.target;
                Bundle bundle = (Bundle) this.argument;
                // Kind 8: zzg and zza run before any bundle checks.
                propertyClient.zzg();
                propertyClient.zza();
                // Preconditions throw on a null bundle or value and on an empty name or origin.
                // These checks run before the enabled check, so a malformed bundle fails even when
                // measurement is disabled.
                Preconditions.checkNotNull(bundle);
                String name = Preconditions.checkNotEmpty(bundle.getString("name"));
                String origin = Preconditions.checkNotEmpty(bundle.getString("origin"));
                Preconditions.checkNotNull(bundle.get("value"));
                // When zzJ() is false, the property is logged as skipped and nothing is stored.
                if (!propertyClient.zzs.zzJ()) {
                    propertyClient.zzs.zzay().zzj().zza("Conditional property not set since app measurement is disabled");
                    return;
                }
                zzkv property = new zzkv(name, bundle.getLong("triggered_timestamp"), bundle.get("value"), origin);
                zzat triggeredEvent;
                zzat timedOutEvent;
                zzat expiredEvent;
                // The three linked events are built with the same app id and origin. If any R call
                // throws IllegalArgumentException, the whole property is dropped silently rather
                // than stored in part.
                try {
                    triggeredEvent = propertyClient.zzs.zzv().R(bundle.getString("app_id"), bundle.getString("triggered_event_name"), bundle.getBundle("triggered_event_params"), origin, 0L, true, true);
                    timedOutEvent = propertyClient.zzs.zzv().R(bundle.getString("app_id"), bundle.getString("timed_out_event_name"), bundle.getBundle("timed_out_event_params"), origin, 0L, true, true);
                    expiredEvent = propertyClient.zzs.zzv().R(bundle.getString("app_id"), bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), origin, 0L, true, true);
                } catch (IllegalArgumentException e) {
                    return;
                }
                // The stored zzab gets the timed-out, triggered and expired events in that order
                // among its arguments, with false in the fifth place; zzE then saves it.
                zzab conditionalProperty = new zzab(bundle.getString("app_id"), origin, property, bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"), timedOutEvent, bundle.getLong("trigger_timeout"), triggeredEvent, bundle.getLong("time_to_live"), expiredEvent);
                propertyClient.zzs.zzt().zzE(conditionalProperty);
                return;
            case 9:
                zzjo client = (zzjo) this.target;
                zzeb service = client.c;
                // Kind 9: without a bound service c, the screen is dropped with an error log.
                if (service == null) {
                    client.zzs.zzay().zzd().zza("Failed to send current screen to service");
                    return;
                }
                try {
                    zzih screen = (zzih) this.argument;
                    // A null screen is still sent, as 0 with two nulls and the package name.
                    if (screen == null) {
                        service.zzq(0L, null, null, client.zzs.zzau().getPackageName());
                    } else {
                        service.zzq(screen.zzc, screen.zza, screen.zzb, client.zzs.zzau().getPackageName());
                    }
                    // f() runs only after a successful call; a RemoteException is logged instead
                    // and skips it.
                    client.f();
                    return;
                } catch (RemoteException e) {
                    client.zzs.zzay().zzd().zzb("Failed to send current screen to the service", e);
                    return;
                }
            case 10:
                // Kind 10 passes the connection's c and the component name to the static zzjo.i.
                zzjo.i(((zzjn) this.target).c, (ComponentName) this.argument);
                return;
            case 11:
                // Kind 11 runs a() and zzg, then appends the runnable to engine.p and calls o().
                // The list is created on first use, so earlier entries are kept.
                zzks engine = (zzks) this.argument;
                engine.a();
                Runnable runnable = (Runnable) this.target;
                engine.zzaz().zzg();
                if (engine.p == null) {
                    engine.p = new ArrayList<>();
                }
                engine.p.add(runnable);
                engine.o();
                return;
            case 12:
                zzks core = (zzks) this.target;
                zzkt settings = (zzkt) this.argument;
                core.zzaz().zzg();
                // Kind 12 creates k and d without zzZ. By contrast c, i, f, h and e each get zzZ
                // before being stored, in that order.
                core.k = new zzfd(core);
                SessionComponent sessionComponent = new SessionComponent(core);
                sessionComponent.zzZ();
                core.c = sessionComponent;
                // checkNotNull throws a NullPointerException if core.a is null, which stops
                // start-up before the later components exist.
                core.zzg().b = Preconditions.checkNotNull(core.a);
                zzjp scheduleComponent = new zzjp(core);
                scheduleComponent.zzZ();
                core.i = scheduleComponent;
                ReceiverComponent receiverComponent = new ReceiverComponent(core);
                receiverComponent.zzZ();
                core.f = receiverComponent;
                AlarmComponent alarmComponent = new AlarmComponent(core);
                alarmComponent.zzZ();
                core.h = alarmComponent;
                zzkg uploadComponent = new zzkg(core);
                uploadComponent.zzZ();
                core.e = uploadComponent;
                core.d = new ExecutorComponent(core);
                // Unequal q and r are only logged; m is still set to true and zzQ still runs.
                if (core.q != core.r) {
                    core.zzay().zzd().zzc("Not all upload components initialized", core.q, core.r);
                }
                core.m = true;
                core.zzQ();
                return;
            case 13:
                try {
                    // Kind 13: the Continuation gets the whole antecedent task and must return a
                    // Task to chain on.
                    continuationTask = (Task) ((Continuation) ((ContinuationListener) this.target).continuation).then((Task) this.argument);
                } catch (RuntimeExecutionException e) {
                    // A RuntimeExecutionException is unwrapped to its cause when that cause is an
                    // Exception; otherwise the wrapper itself is set. Failures here go straight to
                    // result.setException.
                    if (e.getCause() instanceof Exception) {
                        ((ContinuationListener) this.target).result.setException((Exception) e.getCause());
                        return;
                    } else {
                        ((ContinuationListener) this.target).result.setException(e);
                        return;
                    }
                } catch (Exception e) {
                    ((ContinuationListener) this.target).result.setException(e);
                    return;
                }
                // A null continuation result fails the listener with a NullPointerException
                // instead of chaining.
                if (continuationTask == null) {
                    ((ContinuationListener) this.target).onFailure(new NullPointerException("Continuation returned null"));
                    return;
                } else {
                    // The listener is registered for success, failure and cancellation on
                    // TaskExecutors.a, so it receives whichever outcome the returned task reaches.
                    Executor executor = TaskExecutors.a;
                    continuationTask.addOnSuccessListener(executor, (ContinuationListener) this.target);
                    continuationTask.addOnFailureListener(executor, (ContinuationListener) this.target);
                    continuationTask.addOnCanceledListener(executor, (ContinuationListener) this.target);
                    return;
                }
            case 14:
                d_2 completion = (d_2) this.target;
                // Kind 14: c is read and notified under the lock completion.b in one step, and a
                // null c means no call. checkNotNull throws if the task carries no exception.
                synchronized (completion.b) {
                    if (completion.c != null) {
                        completion.c.onFailure(Preconditions.checkNotNull(((Task) this.argument).getException()));
                    }
                }
                return;
            // Only kind 15 reaches here, since each kind from 0 to 14 has its own case.
            default:
                try {
                    // The SuccessContinuation receives the antecedent's result rather than the
                    // task.
                    continuationTask = ((SuccessContinuation) ((ContinuationListener) this.target).continuation).then(((Task) this.argument).getResult());
                } catch (RuntimeExecutionException e) {
                    // Unlike kind 13, failures here go through onFailure rather than
                    // result.setException.
                    if (e.getCause() instanceof Exception) {
                        ((ContinuationListener) this.target).onFailure((Exception) e.getCause());
                        return;
                    } else {
                        ((ContinuationListener) this.target).onFailure(e);
                        return;
                    }
                } catch (CancellationException e) {
                    ((ContinuationListener) this.target).result.setCanceled();
                    return;
                } catch (Exception e) {
                    ((ContinuationListener) this.target).onFailure(e);
                    return;
                }
                // Same null check and three-way chaining as kind 13.
                if (continuationTask == null) {
                    ((ContinuationListener) this.target).onFailure(new NullPointerException("Continuation returned null"));
                    return;
                } else {
                    Executor executor = TaskExecutors.a;
                    continuationTask.addOnSuccessListener(executor, (ContinuationListener) this.target);
                    continuationTask.addOnFailureListener(executor, (ContinuationListener) this.target);
                    continuationTask.addOnCanceledListener(executor, (ContinuationListener) this.target);
                    return;
                }
        }
    }
}
