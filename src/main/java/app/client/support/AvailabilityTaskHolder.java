/*
 * Pairs an ApiKey with its own TaskCompletionSource of Boolean, created with the holder, so
 * whoever holds it can complete that task for the key.
 */
package app.client.support;

import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AvailabilityTaskHolder {
    public final ApiKey<?> apiKey;
    public final TaskCompletionSource<Boolean> taskSource = new TaskCompletionSource<>();

    public AvailabilityTaskHolder(ApiKey<?> apiKey) {
        this.apiKey = apiKey;
    }
}
