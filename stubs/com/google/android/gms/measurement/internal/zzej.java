/* Stand-in for Play Services internals (app measurement). */
package com.google.android.gms.measurement.internal;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** One log level: each message is logged under the tag FA and kept in messages. */
public class zzej {
    public final List<String> messages = Collections.synchronizedList(new ArrayList<>());
    private final int priority;

    public zzej(int priority) {
        this.priority = priority;
    }

    public void zza(String message) {
        messages.add(message);
        Log.println(priority, "FA", message);
    }

    public void zzb(String message, Object arg) {
        zza(message + ": " + arg);
    }

    public void zzc(String message, Object arg1, Object arg2) {
        zza(message + ": " + arg1 + ", " + arg2);
    }
}
