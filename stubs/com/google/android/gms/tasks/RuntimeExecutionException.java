/* Stand-in for Play Services internals (tasks API). */
package com.google.android.gms.tasks;

/** Thrown by getResult() of a failed task; the cause is the task's exception. */
public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
