package measurement;

import com.google.android.gms.measurement.internal.zzks;

/**
 * The executor component of the upload engine. It needs no setup, so it is not counted among the
 * upload components.
 */
public final class ExecutorComponent {
    public final zzks core;

    public ExecutorComponent(zzks core) {
        this.core = core;
    }
}
