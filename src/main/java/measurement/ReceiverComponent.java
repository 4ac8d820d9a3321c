package measurement;

import com.google.android.gms.measurement.internal.UploadComponent;
import com.google.android.gms.measurement.internal.zzks;

/**
 * The broadcast receiver component of the upload engine; zzZ() sets it up.
 */
public final class ReceiverComponent extends UploadComponent {
    public ReceiverComponent(zzks core) {
        super(core);
    }
}
