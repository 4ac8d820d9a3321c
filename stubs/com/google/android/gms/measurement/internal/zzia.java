/* Stand-in for Play Services internals (app measurement). */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The event and user-property client: events logged (a), user properties set (zzX) and the
 * campaigns recorded (l).
 */
public class zzia extends Component {
    public final Campaigns l = new Campaigns();
    public final List<zzat> events = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, Object> properties = new ConcurrentHashMap<>();

    public zzia(zzfv runtime) {
        super(runtime);
    }

    public void zzg() {
        zzs.zzaz().zzg();
    }

    public void zza() {
        checkSetUp();
    }

    public void a(String origin, String name, Bundle params) {
        events.add(new zzat(name, origin, params, System.currentTimeMillis()));
    }

    /** Sets a user property, or removes it when value is null. */
    public void zzX(String origin, String name, Object value, boolean checkName) {
        if (value == null) {
            properties.remove(name);
        } else {
            properties.put(name, value);
        }
    }

    /** The campaign details recorded, in order. */
    public static final class Campaigns {
        public final List<Bundle> kept = Collections.synchronizedList(new ArrayList<>());

        public void a(String origin, Bundle campaign) {
            kept.add(campaign);
        }
    }
}
