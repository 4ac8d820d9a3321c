/* Stand-in for Play Services internals (app measurement). */
package com.google.android.gms.measurement.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The measurement settings: each flag is its default unless overridden. Set up with zzh(). */
public class Config extends Component {
    public final Map<Flag, Boolean> overrides = new ConcurrentHashMap<>();

    public Config(zzfv runtime) {
        super(runtime);
    }

    public void zzh() {
        zzw();
    }

    /** Whether the flag is on (for appId, or the app when null). */
    public boolean zzs(String appId, Flag flag) {
        Boolean value = overrides.get(flag);
        return value != null ? value : flag.defaultValue;
    }
}
