/* Stand-in for Play Services internals (ads SDK internals). */
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Reads the signals of an app version: the SHA-256 of package and version. */
public class zzfmp {
    public static zzajp zza(Context context, String packageName, String version) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest((packageName + ":" + version).getBytes(StandardCharsets.UTF_8));
        return new zzajp(true, String.format("%064x", new BigInteger(1, digest)), true, new zzajp.Status(true, 0));
    }
}
