/* Stand-in for Play Services internals (UMP consent SDK internals). */
package com.google.android.gms.internal.consent_sdk;

/** Runs script in the consent form. */
public class zzch {
    public static void zza(zzbe form, String script) {
        form.a.evaluateJavascript(script, null);
    }
}
