/* Stand-in for Play Services internals (tasks API). */
package com.google.android.gms.tasks;

/**
 * Completes the task it owns. A second completion throws IllegalStateException.
 */
public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        check(task.complete(result, null, false));
    }

    public void setException(Exception e) {
        check(task.complete(null, e, false));
    }

    public void setCanceled() {
        check(task.complete(null, null, true));
    }

    private static void check(boolean completed) {
        if (!completed) {
            throw new IllegalStateException("The task has already completed");
        }
    }
}
