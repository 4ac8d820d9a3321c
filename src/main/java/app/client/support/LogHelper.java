/*
 * Sends a message to the zzd() logger of the zzay() object of the given zzfv.
 */
package app.client.support;

import com.google.android.gms.measurement.internal.zzfv;

public final class LogHelper {
    public static void logMessage(zzfv service, String message) {
        service.zzay().zzd().zza(message);
    }
}
