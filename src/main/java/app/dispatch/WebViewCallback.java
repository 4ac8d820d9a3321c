package app.dispatch;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.zzayp;
import com.google.android.gms.internal.ads.zzayz;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the page text that EventRunnable kind 0 asked its WebView for, as the JSON object
 * {"text": ...}, or "" when the script failed, and hands the text to the runnable's owner.
 */
public final class WebViewCallback implements ValueCallback<String> {
    public final EventRunnable runnable;

    public WebViewCallback(EventRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onReceiveValue(String value) {
        String text;
        try {
            text = new JSONObject(value).optString("text");
        } catch (JSONException e) {
            text = "";
        }
        ((zzayz) runnable.target).zza((zzayp) runnable.value, (WebView) runnable.extra, text, runnable.flag);
    }
}
