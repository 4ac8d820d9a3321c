package continuation;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Holds a continuation and the task it produces. Kind 0 holds a Continuation, which gets the whole
 * task; kind 1 a SuccessContinuation, which gets its result. It then listens to the task the
 * continuation returned and completes result the same way.
 */
public final class ContinuationListener implements OnSuccessListener<Object>, OnFailureListener, OnCanceledListener {
    public final int kind;
    public final Object continuation;
    public final TaskCompletionSource<Object> result = new TaskCompletionSource<>();

    public ContinuationListener(Continuation continuation) {
        this.kind = 0;
        this.continuation = continuation;
    }

    public ContinuationListener(SuccessContinuation continuation) {
        this.kind = 1;
        this.continuation = continuation;
    }

    @Override
    public void onSuccess(Object value) {
        result.setResult(value);
    }

    @Override
    public void onFailure(Exception e) {
        result.setException(e);
    }

    @Override
    public void onCanceled() {
        result.setCanceled();
    }
}
