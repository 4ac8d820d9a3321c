/*
 * Uses the same locking pattern as ConnectedCallbacks, but success and failure are stored in k of
 * the m_2 before m_2.f runs.
 */
package app.client.support;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.m_2;
import com.google.android.gms.common.api.internal.zabt;

public final class ConnectionCallbacks implements zabt {
    public final m_2 manager;

    @Override
    public final void zaa(@Nullable Bundle bundle) {
        this.manager.m.lock();
        try {
            m_2 owner = this.manager;
            // A success callback ignores its bundle; only the result is recorded.
            owner.k = ConnectionResult.RESULT_SUCCESS;
            m_2.f(owner);
        } finally {
            this.manager.m.unlock();
        }
    }

    @Override
    public final void zab(@NonNull ConnectionResult connectionResult) {
        this.manager.m.lock();
        try {
            m_2 owner = this.manager;
            // A failure replaces any earlier result in k, so m_2.f sees only the latest one.
            owner.k = connectionResult;
            m_2.f(owner);
        } finally {
            this.manager.m.unlock();
        }
    }

    @Override
    public final void zac(int cause, boolean lost) {
        this.manager.m.lock();
        try {
            m_2 owner = this.manager;
            // Suspensions alternate on l alone: the first sets l and notifies d, and the next
            // clears l, forwards to b and drops both results, whatever k holds.
            if (owner.l) {
                owner.l = false;
                owner.b.zac(cause, lost);
                owner.k = null;
                owner.j = null;
            } else {
                owner.l = true;
                owner.d.onConnectionSuspended(cause);
            }
        } finally {
            this.manager.m.unlock();
        }
    }

    public ConnectionCallbacks(m_2 manager) {
        this.manager = manager;
    }
}
