/*
 * Counterpart for tasks: when the task completes, its TaskCompletionSource is removed from
 * collection b of the zaaa.
 */
package app.client.support;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.internal.zaaa;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoveOnTaskListener implements OnCompleteListener {
    public final zaaa owner;
    public final TaskCompletionSource source;

    @Override
    public final void onComplete(@NonNull Task task) {
        // OnCompleteListener fires on success, failure and cancellation alike, so the source is
        // removed in every case.
        this.owner.b.remove(this.source);
    }

    public RemoveOnTaskListener(zaaa owner, TaskCompletionSource taskCompletionSource) {
        this.owner = owner;
        this.source = taskCompletionSource;
    }
}
