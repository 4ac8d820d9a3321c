/* Stand-in for Play Services internals (UMP consent SDK internals). */
package com.google.android.gms.internal.consent_sdk;

/** The consent form: its web view. */
public class zzbe {
    public final android.webkit.WebView a;

    public zzbe(android.webkit.WebView webView) {
        this.a = webView;
    }
}
