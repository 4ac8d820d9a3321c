/* Stand-in for Play Services internals (app measurement). */
package com.google.android.gms.measurement.internal;

/** The upload component that sends batches. */
public class zzkg extends UploadComponent {
    public zzkg(zzks core) {
        super(core);
    }
}
