package com.tcc.android.common;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's application: it reports errors to analytics.
 */
public class TCCApplication extends Application {

    public void sendGAError(String message, boolean fatal) {
        Bundle params = new Bundle();
        params.putString("description", message);
        params.putBoolean("fatal", fatal);
        FirebaseAnalytics.getInstance(this).logEvent("app_exception", params);
    }
}
