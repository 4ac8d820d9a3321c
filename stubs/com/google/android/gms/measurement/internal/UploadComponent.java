/* Stand-in for Play Services internals (app measurement). */
package com.google.android.gms.measurement.internal;

/** An upload component of zzks: counted in its q when made, in its r once set up (zzZ). */
public class UploadComponent {
    public final zzks core;
    private boolean setUp;

    public UploadComponent(zzks core) {
        this.core = core;
        core.q++;
    }

    public void zzZ() {
        if (setUp) {
            throw new IllegalStateException("Component already set up");
        }
        setUp = true;
        core.r++;
    }
}
