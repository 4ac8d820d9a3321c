/* Stand-in for Play Services internals (app measurement). */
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
