package measurement;

import com.google.android.gms.measurement.internal.zzia;

/**
 * Handles the referrer of a created activity for the event client owner; EventRunnable kind 2
 * does the work.
 */
public final class ReferrerReceiver {
    public final zzia owner;

    public ReferrerReceiver(zzia owner) {
        this.owner = owner;
    }
}
