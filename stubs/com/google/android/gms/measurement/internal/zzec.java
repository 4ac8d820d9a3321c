/* Stand-in for Play Services internals (app measurement). */
package com.google.android.gms.measurement.internal;

/** The app id component: zzb() sets it up, zzc() checks it is, zzl() gives the id. */
public class zzec extends Component {
    private final String appId;

    public zzec(zzfv runtime, String appId) {
        super(runtime);
        this.appId = appId;
    }

    public void zzb() {
        zzw();
    }

    public void zzc() {
        checkSetUp();
    }

    public String zzl() {
        checkSetUp();
        return appId;
    }
}
