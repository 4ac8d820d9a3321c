/* Stand-in for Play Services internals (ads SDK internals). */
package com.google.android.gms.internal.ads;

/** App signals read: present (zzae), their hash (zzh), verified (zzaf), status (zzf). */
public class zzajp {
    private final boolean present;
    private final String hash;
    private final boolean verified;
    private final Status status;

    public zzajp(boolean present, String hash, boolean verified, Status status) {
        this.present = present;
        this.hash = hash;
        this.verified = verified;
        this.status = status;
    }

    public boolean zzae() {
        return present;
    }

    public String zzh() {
        return hash;
    }

    public boolean zzaf() {
        return verified;
    }

    public Status zzf() {
        return status;
    }

    /** Whether the signals are usable (zze) and their code (zza; -2 when unavailable). */
    public static final class Status {
        private final boolean usable;
        private final int code;

        public Status(boolean usable, int code) {
            this.usable = usable;
            this.code = code;
        }

        public boolean zze() {
            return usable;
        }

        public int zza() {
            return code;
        }
    }
}
