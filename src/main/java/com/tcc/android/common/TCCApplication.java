package com.tcc.android.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tcc.android.common.banner.TCCBanner;
import com.tcc.android.tmw.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Scanner;

/**
 * The app's application: it reports errors to analytics and gives each activity its ad settings.
 */
public class TCCApplication extends Application {

    private JSONObject bannerSettings;

    public void sendGAError(String message, boolean fatal) {
        Bundle params = new Bundle();
        params.putString("description", message);
        params.putBoolean("fatal", fatal);
        FirebaseAnalytics.getInstance(this).logEvent("app_exception", params);
    }

    /**
     * The ad settings for the activity, from the banner settings shipped with the app
     * (res/raw/banner.json), read once.
     */
    public TCCBanner getBanner(Activity activity) {
        if (bannerSettings == null) {
            try (Scanner scanner = new Scanner(getResources().openRawResource(R.raw.banner), "UTF-8")) {
                bannerSettings = new JSONObject(scanner.useDelimiter("\\A").next());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return new TCCBanner(activity, bannerSettings);
    }
}
