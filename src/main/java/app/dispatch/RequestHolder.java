/*
 * Bundles a request with its g7 config and zzars options in final fields, alongside a mutable
 * count.
 */
package app.dispatch;

import com.google.android.gms.internal.ads.g7;
import com.google.android.gms.internal.ads.zzars;
import com.google.android.gms.internal.ads.zzasy;

public final class RequestHolder {
    public final zzasy request;
    public final g7 config;
    public final zzars options;
    /**
     * The constructor does not set it, so it starts at Java's default of zero.
     */
    public int count;

    public RequestHolder(zzasy request, g7 config, zzars options) {
        this.request = request;
        this.config = config;
        this.options = options;
    }
}
