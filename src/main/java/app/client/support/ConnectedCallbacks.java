package app.client.support;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabt;

public final class ConnectedCallbacks implements zabt {
    public final com.google.android.gms.common.api.internal.m_2 manager;

    /**
     * The first non-null bundle is kept as is; later ones are merged in, their keys overwriting; a
     * null bundle changes nothing.
     */
    @Override
    public final void zaa(@Nullable Bundle bundle) {
        this.manager.m.lock();
        try {
            com.google.android.gms.common.api.internal.m_2 owner = this.manager;
            Bundle bundle2 = owner.i;
            if (bundle2 == null) {
                owner.i = bundle;
            } else if (bundle != null) {
                bundle2.putAll(bundle);
            }
            com.google.android.gms.common.api.internal.m_2 owner2 = this.manager;
            // Success is recorded in j before f runs, all under the manager's lock.
            owner2.j = ConnectionResult.RESULT_SUCCESS;
            com.google.android.gms.common.api.internal.m_2.f(owner2);
        } finally {
            this.manager.m.unlock();
        }
    }

    @Override
    public final void zab(@NonNull ConnectionResult connectionResult) {
        this.manager.m.lock();
        try {
            com.google.android.gms.common.api.internal.m_2 owner = this.manager;
            // Failure is stored in j, replacing any earlier value.
            owner.j = connectionResult;
            com.google.android.gms.common.api.internal.m_2.f(owner);
        } finally {
            this.manager.m.unlock();
        }
    }

    @Override
    public final void zac(int i, boolean z) {
        this.manager.m.lock();
        try {
            com.google.android.gms.common.api.internal.m_2 owner = this.manager;
            ConnectionResult connectionResult;
            // Forwards the suspension to b and clears both results when l is already set or k is
            // not a success; otherwise it only sets l and notifies e.
            if (owner.l || (connectionResult = owner.k) == null || !connectionResult.isSuccess()) {
                com.google.android.gms.common.api.internal.m_2 owner2 = this.manager;
                owner2.l = false;
                owner2.b.zac(i, z);
                owner2.k = null;
                owner2.j = null;
            } else {
                com.google.android.gms.common.api.internal.m_2 owner3 = this.manager;
                owner3.l = true;
                owner3.e.onConnectionSuspended(i);
            }
            // The lock is released on both the normal and exceptional path.
            this.manager.m.unlock();
        } catch (Throwable th) {
            this.manager.m.unlock();
            throw th;
        }
    }

    public ConnectedCallbacks(com.google.android.gms.common.api.internal.m_2 manager) {
        this.manager = manager;
    }
}
