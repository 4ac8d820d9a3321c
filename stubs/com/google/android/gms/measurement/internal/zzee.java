/* Stand-in for Play Services internals (app measurement): written from its callers in app/, plain working behaviour. */
package com.google.android.gms.measurement.internal;

/** The local store component; zzb() sets it up. */
public class zzee extends Component {
    public zzee(zzfv runtime) {
        super(runtime);
    }

    public void zzb() {
        zzw();
    }
}
