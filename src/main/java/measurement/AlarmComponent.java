package measurement;

import com.google.android.gms.measurement.internal.UploadComponent;
import com.google.android.gms.measurement.internal.zzks;

/**
 * The alarm component of the upload engine; zzZ() sets it up.
 */
public final class AlarmComponent extends UploadComponent {
    public AlarmComponent(zzks core) {
        super(core);
    }
}
