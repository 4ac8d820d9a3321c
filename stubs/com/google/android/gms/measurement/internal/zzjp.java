/* Stand-in for Play Services internals (app measurement). */
package com.google.android.gms.measurement.internal;

/** The scheduling upload component. */
public class zzjp extends UploadComponent {
    public zzjp(zzks core) {
        super(core);
    }
}
