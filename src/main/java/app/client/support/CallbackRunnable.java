/*
 * Wraps one of three target types in a single Runnable, with the action chosen at run time from a
 * kind tag that the constructor fixes. Kind 0 calls cancelAvailabilityErrorNotifications on the
 * zaar's d with its c. Kind 1 makes a remote call and logs a RemoteException instead of throwing
 * it. Any other kind drives the zzckm's n callback.
 */
package app.client.support;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.zaar;
import com.google.android.gms.internal.ads.zzbyx;
import com.google.android.gms.internal.ads.zzciz;
import com.google.android.gms.internal.ads.zzckm;
import com.google.android.gms.internal.ads.zzckn;

public final class CallbackRunnable implements Runnable {
    /**
     * Set only by the constructors, to 0, 1 or 2, and it must match the runtime type of target for
     * the casts in run to succeed.
     */
    public final int kind;
    public final Object target;

    public CallbackRunnable(zaar state) {
        kind = 0;
        target = state;
    }

    public CallbackRunnable(zzbyx adapter) {
        kind = 1;
        target = adapter;
    }

    public CallbackRunnable(zzckm owner) {
        kind = 2;
        target = owner;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            zaar state = (zaar) target;
            state.d.cancelAvailabilityErrorNotifications(state.c);
        } else if (kind == 1) {
            try {
                ((zzbyx) target).a.zzo();
            } catch (RemoteException e) {
                zzciz.zzl("#007 Could not call remote method.", e);
            }
        } else {
            zzckm owner = (zzckm) target;
            zzckn callback = owner.n;
            if (callback != null) {
                // zzg runs at most once per owner because o is set right after it, while zze runs
                // on every call when n is set.
                if (!owner.o) {
                    callback.zzg();
                    owner.o = true;
                }
                owner.n.zze();
            }
        }
    }
}
