/*
 * Wraps one of four unrelated targets in a Runnable: each constructor sets an integer kind along
 * with the target, and run() switches on kind to cast the target back and call that type's action.
 * kind and target are final and set together, so the cast in run() always matches the constructor
 * used.
 */
package app.client.support;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.zabl;
import com.google.android.gms.internal.ads.w1_2;
import com.google.android.gms.internal.ads.zzbyx;
import com.google.android.gms.internal.ads.zzciz;
import com.google.android.gms.internal.ads.zzckm;
import com.google.android.gms.internal.ads.zzckn;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(zabl client) {
        this.kind = 0;
        this.target = client;
    }

    @Override
    public final void run() {
        // The default branch serves kind 3, the only value besides 0 to 2 that any constructor
        // sets.
        switch (kind) {
            case 0:
                ((zabl) this.target).a();
                return;
            case 1:
                try {
                    ((zzbyx) this.target).a.zzf();
                    return;
                } catch (RemoteException e) {
                    zzciz.zzl("#007 Could not call remote method.", e);
                    return;
                }
            case 2:
                zzckn callback = ((zzckm) this.target).n;
                if (callback != null) {
                    callback.zza();
                }
                return;
            default:
                w1_2.a((w1_2) this.target);
                return;
        }
    }

    public ActionRunnable(zzbyx remote) {
        this.kind = 1;
        this.target = remote;
    }

    public ActionRunnable(zzckm view) {
        this.kind = 2;
        this.target = view;
    }

    public ActionRunnable(w1_2 task) {
        this.kind = 3;
        this.target = task;
    }
}
