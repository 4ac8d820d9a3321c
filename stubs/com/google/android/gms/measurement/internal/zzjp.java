/* Stand-in for Play Services internals (app measurement): written from its callers in app/, plain working behaviour. */
package com.google.android.gms.measurement.internal;

/** The scheduling upload component. */
public class zzjp extends UploadComponent {
    public zzjp(zzks core) {
        super(core);
    }
}
