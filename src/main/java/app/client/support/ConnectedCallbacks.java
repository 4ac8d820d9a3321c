/*
 * Receives connection callbacks for an m_2 and records each outcome in its fields, holding m_2's
 * lock m for every call and releasing it in finally. Success and failure both store a result in j
 * and then call m_2.f. A suspension either forwards to b and resets both results, or sets l and
 * notifies e. ConnectionCallbacks follows the same pattern but writes k and notifies d.
 */
package app.client.support;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.m_2;
import com.google.android.gms.common.api.internal.zabt;

public final class ConnectedCallbacks implements zabt {
    public final m_2 manager;

    @Override
    public final void zaa(@Nullable Bundle bundle) {
        this.manager.m.lock();
        try {
            m_2 owner = this.manager;
            Bundle kept = owner.i;
            // A first bundle is stored as is, even when it is null; later non-null bundles are
            // merged into the kept one.
            if (kept == null) {
                owner.i = bundle;
            } else if (bundle != null) {
                kept.putAll(bundle);
            }
            owner.j = ConnectionResult.RESULT_SUCCESS;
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
            owner.j = connectionResult;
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
            ConnectionResult connectionResult;
            // e is notified only when l is clear and k holds a successful result; otherwise, for
            // example on a second suspension after l was set, the suspension goes to b and both
            // results are cleared.
            if (owner.l || (connectionResult = owner.k) == null || !connectionResult.isSuccess()) {
                owner.l = false;
                owner.b.zac(cause, lost);
                owner.k = null;
                owner.j = null;
            } else {
                owner.l = true;
                owner.e.onConnectionSuspended(cause);
            }
        } finally {
            this.manager.m.unlock();
        }
    }

    public ConnectedCallbacks(m_2 manager) {
        this.manager = manager;
    }
}
