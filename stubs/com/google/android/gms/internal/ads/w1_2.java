/* Stand-in for Play Services internals (ads SDK internals). */
package com.google.android.gms.internal.ads;

/** A task: a(task) runs its action. */
public class w1_2 {
    private final Runnable action;

    public w1_2(Runnable action) {
        this.action = action;
    }

    public static void a(w1_2 task) {
        task.action.run();
    }
}
