/*
 * Supplies a per-thread initial value chosen by kind: Boolean.FALSE for kind 0, otherwise a fresh
 * Cipher for AES/CTR/NOPADDING obtained through zzghp.zza, so each thread gets its own instance.
 */
package app.client.support;

import com.google.android.gms.internal.ads.zzghp;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public final class CipherThreadLocal extends ThreadLocal {
    public final int kind;

    public CipherThreadLocal(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        switch (kind) {
            case 0:
                return Boolean.FALSE;
            default:
                try {
                    return (Cipher) zzghp.zza.zza("AES/CTR/NOPADDING");
                } catch (GeneralSecurityException e) {
                    // The failure surfaces as an unchecked exception from the first get() on that
                    // thread.
                    throw new IllegalStateException(e);
                }
        }
    }
}
