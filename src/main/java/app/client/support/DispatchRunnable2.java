/*
 * Like ActionRunnable, tags one of four targets with a kind in the constructor, and run() switches
 * on kind to cast and invoke that target's action.
 */
package app.client.support;

import com.google.android.gms.common.api.internal.m_2;
import com.google.android.gms.internal.ads.zzams;
import com.google.android.gms.internal.ads.zzblj;
import com.google.android.gms.internal.ads.zzckn;
import com.google.android.gms.internal.consent_sdk.zzat;
import com.google.android.gms.internal.consent_sdk.zzk;

import java.util.Objects;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable2(m_2 manager) {
        this.kind = 0;
        this.target = manager;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                m_2 manager = (m_2) this.target;
                // Kind 0 calls m_2.f under lock m, the same lock the callback classes take, so it
                // cannot run while a callback on the same m_2 is updating its fields.
                manager.m.lock();
                try {
                    m_2.f(manager);
                    return;
                } finally {
                    manager.m.unlock();
                }
            case 1:
                zzblj.zzc(((zzams) this.target).zza);
                return;
            case 2:
                ((zzckn) this.target).zzk();
                return;
            default:
                zzat consentHandler = (zzat) this.target;
                // A null target throws NullPointerException here rather than inside a; otherwise
                // the handler is sent a zzk built from code 4 and a timeout message.
                Objects.requireNonNull(consentHandler);
                consentHandler.a(new zzk(4, "Web view timed out."));
                return;
        }
    }

    public DispatchRunnable2(zzams signals) {
        this.kind = 1;
        this.target = signals;
    }

    public DispatchRunnable2(zzckn view) {
        this.kind = 2;
        this.target = view;
    }

    public DispatchRunnable2(zzat consentHandler) {
        this.kind = 3;
        this.target = consentHandler;
    }
}
