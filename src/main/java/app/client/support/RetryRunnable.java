/*
 * Runs either a zabl retry step or a zzams fetch of a zzajp for the app's own package. The fetch
 * is retried on owner.a with a growing delay until the result looks complete or the attempt limit
 * is reached.
 */
package app.client.support;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.android.gms.common.api.internal.zabl;
import com.google.android.gms.internal.ads.zzajp;
import com.google.android.gms.internal.ads.zzams;
import com.google.android.gms.internal.ads.zzfmp;

import java.util.concurrent.Future;

public final class RetryRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int attempt;

    public RetryRunnable(zabl client, int attempt) {
        this.kind = 0;
        this.target = client;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((zabl) this.target).b(this.attempt);
                return;
            default:
                zzams owner = (zzams) this.target;
                if (this.attempt > 0) {
                    try {
                        // The delay grows linearly: attempt 1 waits 1 s and attempt 3 waits 3 s;
                        // an interrupt just ends the wait early.
                        Thread.sleep(this.attempt * 1000);
                    } catch (InterruptedException unused) {
                    }
                }
                zzajp info = null;
                try {
                    PackageInfo packageInfo = owner.zza.getPackageManager().getPackageInfo(owner.zza.getPackageName(), 0);
                    Context context = owner.zza;
                    String packageName = context.getPackageName();
                    String versionCode = Integer.toString(packageInfo.versionCode);
                    info = zzfmp.zza(context, packageName, versionCode);
                } catch (Throwable unused2) {
                    info = null;
                }
                // The result is stored before the check, so an incomplete result still replaces
                // the previous one in i.
                owner.i = info;
                // Retry while the result is missing or incomplete, up to four attempts
                if (this.attempt < 4 && (info == null || !info.zzae() || info.zzh().equals("0000000000000000000000000000000000000000000000000000000000000000") || !info.zzaf() || !info.zzf().zze() || info.zzf().zza() == -2)) {
                    // Only attempts below 4 reschedule, so a chain starting at 0 runs attempts 0
                    // to 4 and stops after the fifth run even if the result is still incomplete;
                    // nothing is scheduled while zzc is false.
                    int nextAttempt = this.attempt + 1;
                    if (owner.zzc) {
                        Future future = owner.a.submit(new RetryRunnable(owner, nextAttempt));
                        if (nextAttempt == 0) {
                            owner.j = future;
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public RetryRunnable(zzams owner, int attempt) {
        this.kind = 1;
        this.target = owner;
        this.attempt = attempt;
    }
}
