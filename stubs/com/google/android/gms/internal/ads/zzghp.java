/* Stand-in for Play Services internals (ads SDK internals). */
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/** Makes ciphers. */
public class zzghp {
    public static final zzghp zza = new zzghp();

    public Cipher zza(String transformation) throws GeneralSecurityException {
        return Cipher.getInstance(transformation);
    }
}
