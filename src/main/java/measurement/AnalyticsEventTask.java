package measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzat;
import com.google.android.gms.measurement.internal.zzks;

import app.client.support.RemoteCallAdapter;

/**
 * Runs on the upload engine's worker: keeps an "_err" event of appId with its params for upload.
 */
public final class AnalyticsEventTask implements Runnable {
    public final RemoteCallAdapter adapter;
    public final String appId;
    public final Bundle params;

    public AnalyticsEventTask(RemoteCallAdapter adapter, String appId, Bundle params) {
        this.adapter = adapter;
        this.appId = appId;
        this.params = params;
    }

    @Override
    public void run() {
        ((zzks) adapter.target).b(appId, new zzat("_err", "auto", params, System.currentTimeMillis()));
    }
}
