/*
 * Handles messages for a zabd on the given looper. A message with what 1 carries a
 * PendingOperation to run under the zabd's lock a. A message with what 2 carries a
 * RuntimeException that is rethrown on this thread. Any other id is logged under the
 * GACStateManager tag.
 */
package app.client.support;

import android.os.Looper;
import android.os.Message;

import com.google.ads.interactivemedia.v3.a.c.c.m_2;
import com.google.android.gms.common.api.internal.zabd;
import com.google.android.gms.internal.base.zap;

import java.util.Objects;

public final class StateHandler extends zap {
    public final zabd stateManager;

    public StateHandler(zabd stateManager, Looper looper) {
        super(looper);
        this.stateManager = stateManager;
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what != 1) {
            if (what == 2) {
                throw ((RuntimeException) message.obj);
            }
            m_2.a(31, "Unknown message id: ", what, "GACStateManager");
            return;
        }
        PendingOperation pendingOperation = (PendingOperation) message.obj;
        zabd manager = this.stateManager;
        // A null operation fails here, before the lock is taken.
        Objects.requireNonNull(pendingOperation);
        manager.a.lock();
        try {
            // Only run operations that belong to the current state
            if (manager.k == pendingOperation.owner) {
                // execute() runs while lock a is held, and the finally block releases the lock
                // even if execute() throws.
                pendingOperation.execute();
            }
        } finally {
            manager.a.unlock();
        }
    }
}
