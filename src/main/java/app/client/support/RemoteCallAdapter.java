/*
 * Adapts either a BiConsumer into a RemoteCall or a zzks into an AnalyticsListener, keeping
 * whichever was passed in target. The interface method used must match the constructor: accept
 * casts target to BiConsumer and onLogEvent casts it to zzks, so the wrong pairing throws
 * ClassCastException.
 */
package app.client.support;

import android.os.Bundle;
import android.text.TextUtils;

import measurement.AnalyticsEventTask;
import measurement.AnalyticsListener;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.measurement.internal.zzfv;
import com.google.android.gms.measurement.internal.zzks;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoteCallAdapter implements RemoteCall, AnalyticsListener {
    public final Object target;

    public RemoteCallAdapter(BiConsumer consumer) {
        this.target = consumer;
    }

    public RemoteCallAdapter(zzks service) {
        this.target = service;
    }

    @Override
    public void accept(Object client, Object source) {
        ((BiConsumer) this.target).accept((Api.AnyClient) client, (TaskCompletionSource) source);
    }

    @Override
    public void onLogEvent(String appId, String eventName, Bundle bundle) {
        // A null or empty appId drops the event. The error line is logged only when the zzks has a
        // non-null l.
        if (TextUtils.isEmpty(appId)) {
            zzfv runtime = ((zzks)target).l;
            if (runtime != null) {
                runtime.zzay().zzd().zzb("AppId not known when logging event", "_err");
            }
            return;
        }
        ((zzks)target).zzaz().zzp(new AnalyticsEventTask(this, appId, bundle));
    }
}
