/* Stand-in for Play Services internals (app measurement). */
package com.google.android.gms.measurement.internal;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.internal.measurement.zzcf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The client of the measurement service c (null while disconnected): what it sent, in order, and
 * the conditional user properties among them.
 */
public class zzjo extends Component {
    public volatile zzeb c;
    public final List<Object> sent = Collections.synchronizedList(new ArrayList<>());
    public volatile long lastUsed;

    public zzjo(zzfv runtime) {
        super(runtime);
    }

    public void zzb() {
        zzw();
    }

    public void a(zzeb service, zzat event, zzp details) {
        sent.add(event);
    }

    public void a(zzeb service, zzab property, zzp details) {
        sent.add(property);
    }

    /** The service was used: its idle time starts again. */
    public void f() {
        lastUsed = SystemClock.elapsedRealtime();
    }

    public static void i(zzjo client, ComponentName name) {
        client.c = null;
        client.zzs.zzay().zzc().zzb("Disconnected from device MeasurementService", name);
    }

    /** Sets ref to the user properties sent from origin whose name starts with prefix, and wakes its waiters. */
    public void zzz(AtomicReference ref, String appId, String origin, String prefix, boolean includeInternal) {
        List<zzkv> found = properties(origin, prefix, includeInternal);
        synchronized (ref) {
            ref.set(found);
            ref.notifyAll();
        }
    }

    /** Gives the receiver the same properties as zzz, as name to value. */
    public void zzy(zzcf receiver, String origin, String prefix, boolean includeInternal) {
        Bundle result = new Bundle();
        for (zzkv p : properties(origin, prefix, includeInternal)) {
            result.putString(p.name, String.valueOf(p.value));
        }
        receiver.zzb(result);
    }

    public void zzE(zzab property) {
        sent.add(property);
    }

    private List<zzkv> properties(String origin, String prefix, boolean includeInternal) {
        List<zzkv> found = new ArrayList<>();
        synchronized (sent) {
            for (Object o : sent) {
                if (o instanceof zzab) {
                    zzkv p = ((zzab) o).property;
                    if ((origin == null || origin.equals(((zzab) o).origin)) && p.name.startsWith(prefix == null ? "" : prefix)
                            && (includeInternal || !p.name.startsWith("_"))) {
                        found.add(p);
                    }
                }
            }
        }
        return found;
    }
}
