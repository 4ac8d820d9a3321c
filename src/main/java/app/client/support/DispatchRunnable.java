/*
 * Uses the same kind-tag dispatch as CallbackRunnable, across six target types: the constructor
 * picks the kind and run switches on it. Kind 0 resets two fields on a NonGmsServiceBrokerClient
 * and then reports a suspended connection. Kind 1 does nothing. Kind 2 makes a remote call whose
 * RemoteException is logged rather than thrown. Kinds 3 and 4 forward to the target. Any other
 * kind treats the target as a consent success listener.
 */
package app.client.support;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.NonGmsServiceBrokerClient;
import com.google.android.gms.internal.ads.zzaqc;
import com.google.android.gms.internal.ads.zzbyx;
import com.google.android.gms.internal.ads.zzciz;
import com.google.android.gms.internal.ads.zzckm;
import com.google.android.gms.internal.ads.zzckn;
import com.google.android.gms.internal.ads.zzua;
import com.google.android.ump.ConsentInformation;

public final class DispatchRunnable implements Runnable {
    /**
     * Fixed by the constructor, from 0 to 5, and it selects both the cast and the action in run.
     */
    public final int kind;
    public final Object target;

    public DispatchRunnable(NonGmsServiceBrokerClient client) {
        kind = 0;
        target = client;
    }

    public DispatchRunnable(zzaqc obj) {
        kind = 1;
        target = obj;
    }

    public DispatchRunnable(zzbyx delegate) {
        kind = 2;
        target = delegate;
    }

    public DispatchRunnable(zzckm event) {
        kind = 3;
        target = event;
    }

    public DispatchRunnable(zzua ad) {
        kind = 4;
        target = ad;
    }

    public DispatchRunnable(ConsentInformation.OnConsentInfoUpdateSuccessListener listener) {
        kind = 5;
        target = listener;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                NonGmsServiceBrokerClient client = (NonGmsServiceBrokerClient) target;
                // Fields i and h are cleared before the connection listener e gets
                // onConnectionSuspended with the value 1.
                client.i = false;
                client.h = null;
                client.e.onConnectionSuspended(1);
                break;
            }
            case 1: {
                // nothing to run for this target
                break;
            }
            case 2: {
                try {
                    ((zzbyx) target).a.zzn();
                } catch (RemoteException e) {
                    zzciz.zzl("#007 Could not call remote method.", e);
                }
                break;
            }
            case 3: {
                // A null n makes this a no-op rather than a failure.
                zzckn callback = ((zzckm) target).n;
                if (callback != null) {
                    callback.zzh();
                }
                break;
            }
            case 4: {
                ((zzua) target).zzI();
                break;
            }
            // Only kind 5 reaches this branch, because the constructors set kinds 0 to 5 and every
            // other value has its own case.
            default: {
                ((ConsentInformation.OnConsentInfoUpdateSuccessListener) target).onConsentInfoUpdateSuccess();
            }
        }
    }
}
