/* Stand-in for Play Services internals (tasks API). */
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * A result that completes once: with a value, an exception or a cancellation. Listeners run on
 * their executor when it completes, or at once when it already has.
 */
public class Task<TResult> {
    private final Object lock = new Object();
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;

    /**
     * Package-private in this stub, so only TaskCompletionSource can make a task, unlike the
     * public Task, which is abstract and has a public constructor.
     */
    Task() {
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("The task has not completed");
            }
            if (canceled) {
                throw new CancellationException("The task was canceled");
            }
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        return listen(executor, () -> {
            if (isSuccessful()) {
                listener.onSuccess(result);
            }
        });
    }

    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return listen(executor, () -> {
            if (getException() != null && !isCanceled()) {
                listener.onFailure(getException());
            }
        });
    }

    public Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        return listen(executor, () -> {
            if (isCanceled()) {
                listener.onCanceled();
            }
        });
    }

    private Task<TResult> listen(Executor executor, Runnable call) {
        Runnable dispatch = () -> executor.execute(call);
        synchronized (lock) {
            if (!complete) {
                listeners.add(dispatch);
                return this;
            }
        }
        dispatch.run();
        return this;
    }

    /** Completes the task once; returns false when it was already complete. */
    boolean complete(TResult value, Exception e, boolean cancel) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = e;
            canceled = cancel;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
        return true;
    }
}
