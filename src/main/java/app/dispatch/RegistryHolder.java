/*
 * Holds a single zzbry, created at class initialization and shared through the static instance
 * field.
 */
package app.dispatch;

import com.google.android.gms.internal.ads.zzbry;

public final class RegistryHolder {
    public static final zzbry instance = new zzbry();
}
