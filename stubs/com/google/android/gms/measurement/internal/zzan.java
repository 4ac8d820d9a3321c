/* Stand-in for Play Services internals (app measurement). */
package com.google.android.gms.measurement.internal;

/** The data store component; zzv() sets it up. */
public class zzan extends Component {
    public zzan(zzfv runtime) {
        super(runtime);
    }

    public void zzv() {
        zzw();
    }
}
