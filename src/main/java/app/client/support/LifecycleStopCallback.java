/*
 * Collects Runnables and runs each of them once when the attached lifecycle stops. The constructor
 * registers the instance with the LifecycleFragment under a fixed tag.
 */
package app.client.support;

import androidx.annotation.MainThread;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.util.ArrayList;
import java.util.List;

@VisibleForTesting(otherwise = 2)
public final class LifecycleStopCallback extends LifecycleCallback {
    /**
     * Not final and public, so code that adds to it should synchronize on this instance to avoid
     * racing the swap in onStop.
     */
    public List<Runnable> pendingRunnables = new ArrayList<>();

    public LifecycleStopCallback(LifecycleFragment lifecycleFragment) {
        super(lifecycleFragment);
        lifecycleFragment.addCallback("LifecycleObserverOnStop", this);
    }

    @Override
    @MainThread
    public final void onStop() {
        List<Runnable> oldRunnables;
        // The list is swapped under the lock and run outside it. A runnable added during this loop
        // therefore lands in the new list and waits for the next stop.
        synchronized (this) {
            oldRunnables = this.pendingRunnables;
            this.pendingRunnables = new ArrayList<>();
        }

        for (Runnable runnable : oldRunnables) {
            runnable.run();
        }
    }
}
