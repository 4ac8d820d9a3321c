/* Stand-in for Play Services internals (ads SDK internals). */
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Collects the text of the pages of content items (zza). */
public class zzayz {
    public final List<String> texts = Collections.synchronizedList(new ArrayList<>());

    public void zza(zzayp item, WebView webView, String text, boolean flag) {
        texts.add(text);
    }
}
