/*
 * Checks the task continuations: run13 hands a Continuation the whole task, run15 hands a
 * SuccessContinuation only its result, and d_2 receives a failure's exception. Both helpers run
 * the DispatchRunnable once and then idle the main looper, so that listeners posted there have run
 * before result is read.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.*;

import continuation.ContinuationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

/** Task continuations: DispatchRunnable kinds 13, 14 and 15 with ContinuationListener. */
@RunWith(RobolectricTestRunner.class)
public class ContinuationTest {
    /**
     * Builds an already completed task; cancel takes precedence over e, and e over value.
     */
    public static Task<Object> task(Object value, Exception e, boolean cancel) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        if (cancel) {
            source.setCanceled();
        } else if (e != null) {
            source.setException(e);
        } else {
            source.setResult(value);
        }
        return source.getTask();
    }

    static Task<Object> run13(Continuation c, Task<Object> t) {
        ContinuationListener l = new ContinuationListener(c);
        new DispatchRunnable(l, t).run();
        shadowOf(Looper.getMainLooper()).idle();
        return l.result.getTask();
    }

    static Task<Object> run15(SuccessContinuation c, Task<Object> t) {
        ContinuationListener l = new ContinuationListener(c);
        // The null is the options argument, which only selects the success-continuation
        // constructor.
        new DispatchRunnable(l, t, null).run();
        shadowOf(Looper.getMainLooper()).idle();
        return l.result.getTask();
    }

    @Test
    public void continueWithTaskGetsTheWholeTask() {
        Continuation<Object, Task<Object>> plusOne = t -> task(t.getResult() + "!", null, false);
        assertEquals("a!", run13(plusOne, task("a", null, false)).getResult());
        IOException io = new IOException("x");
        // getResult of a failed task throws RuntimeExecutionException, unwrapped to its cause
        assertSame(io, run13(plusOne, task(null, io, false)).getException());
        Continuation<Object, Task<Object>> throwing = t -> {
            throw io;
        };
        // An exception thrown inside the continuation becomes the result's exception.
        assertSame(io, run13(throwing, task("a", null, false)).getException());
        Task<Object> nullResult = run13(t -> null, task("a", null, false));
        // A null from a Continuation fails with this message, whereas a null from a
        // SuccessContinuation below fails with NullPointerException.
        assertEquals("Continuation returned null", nullResult.getException().getMessage());
        // A canceled task returned by the continuation cancels result.
        assertTrue(run13(t -> task(null, null, true), task("a", null, false)).isCanceled());
    }

    @Test
    public void onSuccessTaskGetsTheResult() {
        SuccessContinuation<Object, Object> plusOne = v -> task(v + "1", null, false);
        assertEquals("a1", run15(plusOne, task("a", null, false)).getResult());
        IOException io = new IOException("x");
        // A failed or canceled source completes result the same way.
        assertSame(io, run15(plusOne, task(null, io, false)).getException());
        assertTrue(run15(plusOne, task(null, null, true)).isCanceled());
        assertTrue(run15(v -> null, task("a", null, false)).getException() instanceof NullPointerException);
    }

    @Test
    public void failureListenerGetsTheException() {
        AtomicReference<Exception> got = new AtomicReference<>();
        IOException io = new IOException("x");
        // d_2 passes the failed task's own exception object to the consumer.
        new DispatchRunnable(new d_2(got::set), task(null, io, false)).run();
        assertSame(io, got.get());
    }
}
