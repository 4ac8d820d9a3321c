package measurement;

import com.google.android.gms.measurement.internal.UploadComponent;
import com.google.android.gms.measurement.internal.zzks;

/**
 * The session component of the upload engine; zzZ() sets it up.
 */
public final class SessionComponent extends UploadComponent {
    public SessionComponent(zzks core) {
        super(core);
    }
}
