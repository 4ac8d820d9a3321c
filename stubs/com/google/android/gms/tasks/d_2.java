/* Stand-in for Play Services internals (tasks API). */
package com.google.android.gms.tasks;

/**
 * A failure listener registration: the listener in c, guarded by the monitor b.
 */
public class d_2 {
    public final Object b = new Object();
    public OnFailureListener c;

    public d_2(OnFailureListener listener) {
        this.c = listener;
    }
}
