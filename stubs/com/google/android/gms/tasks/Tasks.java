/* Stand-in for Play Services internals (tasks API): waiting for a task in the background. */
package com.google.android.gms.tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class Tasks {
    private Tasks() {
    }

    /** Blocks until the task completes, then gives its result or throws its failure. */
    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        Executor now = Runnable::run;
        task.addOnSuccessListener(now, result -> done.countDown());
        task.addOnFailureListener(now, e -> done.countDown());
        task.addOnCanceledListener(now, done::countDown);
        done.await();
        if (task.isCanceled()) {
            throw new CancellationException("The task was canceled");
        }
        if (task.getException() != null) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }
}
