/*
 * Carries one of six deferred measurement or WebView actions. The constructor chooses kind and
 * spreads its values across target, argument, flag, value and extra, whose meaning differs by
 * kind, and run() casts them back and performs the action. Kind 0 reads a WebView's body text
 * through JavaScript and delivers it to a WebViewCallback built around this runnable. Kind 2 turns
 * a referrer string and an intent URI into campaign bundles and logs them. Kinds 1 and 3 forward a
 * request to zzz or zzy, and kinds 4 and 5 send an event or a conditional property to a bound
 * service.
 */
package app.dispatch;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzayp;
import com.google.android.gms.internal.ads.zzayz;
import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzat;
import com.google.android.gms.measurement.internal.zzdy;
import com.google.android.gms.measurement.internal.zzeb;
import com.google.android.gms.measurement.internal.zzia;
import com.google.android.gms.measurement.internal.zzjo;
import com.google.android.gms.measurement.internal.zzkz;
import com.google.android.gms.measurement.internal.zzp;

import measurement.ReferrerReceiver;

import java.util.concurrent.atomic.AtomicReference;

public final class EventRunnable implements Runnable {
    // Selects the action performed by run().
    public final int kind;
    public final Object target;
    public final Object argument;
    /**
     * Its role depends on kind: the WebView flag for kind 0, includeIntent for kind 2, and the
     * final zzz or zzy argument for kinds 1 and 3. For kinds 4 and 5 it is a switch that sends
     * null instead of value.
     */
    public final boolean flag;
    public final Object value;
    public final Object extra;

    public EventRunnable(zzayz owner, zzayp item, WebView webView, boolean flag) {
        this.kind = 0;
        this.target = owner;
        this.value = item;
        this.extra = webView;
        this.flag = flag;
        // argument is a WebViewCallback built with this runnable, so the JavaScript result can be
        // handled with this object's fields in reach.
        this.argument = new WebViewCallback(this);
    }

    public EventRunnable(ReferrerReceiver referrerReceiver, boolean includeIntent, Uri uri, String source, String referrer) {
        this.kind = 2;
        this.target = referrerReceiver;
        this.flag = includeIntent;
        this.argument = uri;
        this.value = source;
        this.extra = referrer;
    }

    public EventRunnable(zzia owner, AtomicReference reference, String origin, String name, boolean flag) {
        this.kind = 1;
        this.target = owner;
        this.argument = reference;
        this.value = origin;
        this.extra = name;
        this.flag = flag;
    }

    public EventRunnable(AppMeasurementDynamiteService service, zzcf receiver, String origin, String name, boolean flag) {
        this.kind = 3;
        this.target = service;
        this.argument = receiver;
        this.value = origin;
        this.extra = name;
        this.flag = flag;
    }

    public EventRunnable(zzjo client, zzp details, boolean flag, zzat event, String tag) {
        this.kind = 4;
        this.target = client;
        this.argument = details;
        this.flag = flag;
        this.value = event;
        this.extra = tag;
    }

    public EventRunnable(zzjo client, zzp details, boolean flag, zzab property, zzab originalProperty) {
        this.kind = 5;
        this.target = client;
        this.argument = details;
        this.flag = flag;
        this.value = property;
        this.extra = originalProperty;
    }

    @Override
    public final void run() {
        zzat event;
        zzab property;
        Bundle bundle;
        switch (this.kind) {
            case 0:
                WebView webView = (WebView) this.extra;
                // With JavaScript disabled, run() returns and the callback is never called.
                if (!webView.getSettings().getJavaScriptEnabled()) {
                    return;
                }
                try {
                    // The script yields an object whose text field is document.body.innerText, and
                    // that result is passed to the callback.
                    webView.evaluateJavascript("(function() { return  {" + "text:document.body.innerText" + "}})();", (ValueCallback) this.argument);
                    return;
                } catch (Throwable e) {
                    ((WebViewCallback) this.argument).onReceiveValue("");
                    return;
                }
            case 1:
                ((zzia) this.target).zzs.zzt().zzz((AtomicReference) this.argument, null, (String) this.value, (String) this.extra, this.flag);
                return;
            case 2:
                ReferrerReceiver referrerReceiver = (ReferrerReceiver) this.target;
                boolean includeIntent = this.flag;
                Uri uri = (Uri) this.argument;
                String source = (String) this.value;
                String referrer = (String) this.extra;
                // Kind 2: zzg runs before the referrer is parsed.
                referrerReceiver.owner.zzg();
                try {
                    zzkz utils = referrerReceiver.owner.zzs.zzv();
                    if (TextUtils.isEmpty(referrer)) {
                        bundle = null;
                    } else if (referrer.contains("gclid") || referrer.contains("utm_campaign") || referrer.contains("utm_source") || referrer.contains("utm_medium")) {
                        bundle = utils.O(Uri.parse("https://google.com/search?".concat(referrer)));
                        if (bundle != null) {
                            bundle.putString("_cis", "referrer");
                        }
                    } else {
                        utils.zzs.zzay().zzc().zza("Activity created with data 'referrer' without required params");
                        bundle = null;
                    }
                    // The intent URI is parsed only when includeIntent is set. A non-null result
                    // is tagged _cis=intent, and if it lacks gclid while the referrer bundle has
                    // one, _cer is set to gclid=<that value> before the bundle is logged as _cmp.
                    if (includeIntent) {
                        Bundle intentBundle = referrerReceiver.owner.zzs.zzv().O(uri);
                        if (intentBundle != null) {
                            intentBundle.putString("_cis", "intent");
                            if (!intentBundle.containsKey("gclid") && bundle != null && bundle.containsKey("gclid")) {
                                intentBundle.putString("_cer", String.format("gclid=%s", bundle.getString("gclid")));
                            }
                            referrerReceiver.owner.a(source, "_cmp", intentBundle);
                            referrerReceiver.owner.l.a(source, intentBundle);
                        }
                    }
                    // An empty referrer ends handling here, after any intent bundle has been
                    // logged.
                    if (TextUtils.isEmpty(referrer)) {
                        return;
                    }
                    referrerReceiver.owner.zzs.zzay().zzc().zzb("Activity created with referrer", referrer);
                    // When zzaa is enabled, a parsed referrer bundle is logged as _cmp and _ldl is
                    // set to null. Otherwise _ldl takes the raw referrer only if it has gclid plus
                    // one of five utm keys: for example, gclid=abc&utm_term=t passes, but
                    // utm_source=x alone is logged as missing params.
                    if (referrerReceiver.owner.zzs.zzf().zzs(null, zzdy.zzaa)) {
                        if (bundle != null) {
                            referrerReceiver.owner.a(source, "_cmp", bundle);
                            referrerReceiver.owner.l.a(source, bundle);
                        } else {
                            referrerReceiver.owner.zzs.zzay().zzc().zzb("Referrer does not contain valid parameters", referrer);
                        }
                        referrerReceiver.owner.zzX("auto", "_ldl", null, true);
                    } else if (referrer.contains("gclid") && (referrer.contains("utm_campaign") || referrer.contains("utm_source") || referrer.contains("utm_medium") || referrer.contains("utm_term") || referrer.contains("utm_content"))) {
                        if (!TextUtils.isEmpty(referrer)) {
                            referrerReceiver.owner.zzX("auto", "_ldl", referrer, true);
                            return;
                        }
                        return;
                    } else {
                        referrerReceiver.owner.zzs.zzay().zzc().zza("Activity created with data 'referrer' without required params");
                    }
                } catch (RuntimeException e) {
                    referrerReceiver.owner.zzs.zzay().zzd().zzb("Throwable caught in handleReferrerForOnActivityCreated", e);
                    return;
                }
                return;
            case 3:
                ((AppMeasurementDynamiteService) this.target).a.zzt().zzy((zzcf) this.argument, (String) this.value, (String) this.extra, this.flag);
                return;
            case 4:
                zzjo client = (zzjo) this.target;
                zzeb service = client.c;
                // Kind 4: without a bound service, the event is discarded with an error log.
                if (service == null) {
                    client.zzs.zzay().zzd().zza("Discarding data. Failed to send event to service");
                } else {
                    Preconditions.checkNotNull((zzp) this.argument);
                    // A true flag sends null in place of the event; details must be non-null.
                    if (this.flag) {
                        event = null;
                    } else {
                        event = (zzat) this.value;
                    }
                    client.a(service, event, (zzp) this.argument);
                    // f() runs only after the event has been handed to the service.
                    client.f();
                }
                return;
            case 5:
                zzjo propertyClient = (zzjo) this.target;
                zzeb propertyService = propertyClient.c;
                if (propertyService == null) {
                    propertyClient.zzs.zzay().zzd().zza("Discarding data. Failed to send conditional user property to service");
                } else {
                    Preconditions.checkNotNull((zzp) this.argument);
                    // Kind 5 mirrors kind 4 for a conditional property, with flag choosing between
                    // null and value.
                    if (this.flag) {
                        property = null;
                    } else {
                        property = (zzab) this.value;
                    }
                    propertyClient.a(propertyService, property, (zzp) this.argument);
                    propertyClient.f();
                }
                return;
            default:
                return;
        }
    }
}
