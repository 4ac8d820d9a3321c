/*
 * Loads one of two ad kinds through the three methods it overrides from c1_2. Kind 0 takes an ad
 * spec and a unit id, kind 1 takes a unit id and an adapter source, and each override switches on
 * kind to pick its branch. a() calls zzbgm.a with the context and a kind label, then returns a
 * fresh empty zzbkb or zzbkh. b() requests the loader from a remote zzbhu service, with the
 * context wrapped in an ObjectWrapper. c() builds the loader in-process, through the owner's field
 * a for kind 0 or through zzcfl for kind 1.
 */
package app.dispatch;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.c1_2;
import com.google.android.gms.internal.ads.zzbfi;
import com.google.android.gms.internal.ads.zzbgm;
import com.google.android.gms.internal.ads.zzbhu;
import com.google.android.gms.internal.ads.zzbkb;
import com.google.android.gms.internal.ads.zzbkh;
import com.google.android.gms.internal.ads.zzbxh;
import com.google.android.gms.internal.ads.zzcfl;

public final class AdLoaderTask extends c1_2 {
    // Selects which kind of ad is loaded.
    public final int kind;
    public final zzbgm owner;
    public final Context context;
    public final String unitId;
    /**
     * Holds the zzbfi spec for kind 0 or the zzbxh source for kind 1; b() and c() cast it by kind,
     * so kind and extra must be set together, as both constructors do.
     */
    public final Object extra;

    public AdLoaderTask(zzbgm owner, Context context, zzbfi adSpec, String unitId) {
        this.kind = 0;
        this.owner = owner;
        this.context = context;
        this.extra = adSpec;
        this.unitId = unitId;
    }

    public AdLoaderTask(zzbgm owner, Context context, String unitId, zzbxh adapterSource) {
        this.kind = 1;
        this.owner = owner;
        this.context = context;
        this.unitId = unitId;
        this.extra = adapterSource;
    }

    @Override
    public final Object a() {
        // Only kind 0 has its own case; every other value, here just 1, falls to default.
        switch (this.kind) {
            case 0:
                zzbgm.a(this.context, "search");
                return new zzbkb();
            default:
                zzbgm.a(this.context, "rewarded");
                return new zzbkh();
        }
    }

    @Override
    public final Object b(zzbhu service) throws RemoteException {
        switch (this.kind) {
            case 0:
                return service.zzf(ObjectWrapper.wrap(this.context), (zzbfi) this.extra, this.unitId, 214106000);
            default:
                return service.zzn(ObjectWrapper.wrap(this.context), this.unitId, (zzbxh) this.extra, 214106000);
        }
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                return this.owner.a.zza(this.context, (zzbfi) this.extra, this.unitId, null, 3);
            default:
                return zzcfl.zza(this.context, this.unitId, (zzbxh) this.extra);
        }
    }
}
