/* Stand-in for Play Services internals (a log helper of the IMA SDK). */
package com.google.ads.interactivemedia.v3.a.c.c;

import android.util.Log;

public class m_2 {
    /** Logs prefix and value under tag; cap sizes the message buffer. */
    public static void a(int cap, String prefix, int value, String tag) {
        Log.w(tag, new StringBuilder(cap).append(prefix).append(value).toString());
    }
}
