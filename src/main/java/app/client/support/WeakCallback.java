/*
 * Holds a zaaz only weakly, so this callback does not keep it alive; zaa() calls zaaz.d on it
 * while it is still reachable and does nothing once it has been collected.
 */
package app.client.support;

import com.google.android.gms.common.api.internal.zaaz;
import com.google.android.gms.common.api.internal.zabq;

import java.lang.ref.WeakReference;

public final class WeakCallback extends zabq {
    public final WeakReference<zaaz> ref;

    public WeakCallback(zaaz target) {
        ref = new WeakReference<>(target);
    }

    @Override
    public final void zaa() {
        zaaz target = ref.get();
        if (target == null) {
            return;
        }
        zaaz.d(target);
    }
}
