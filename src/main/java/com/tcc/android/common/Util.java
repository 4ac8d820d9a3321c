/*
 * Static helpers with no state of their own: one asks Play services whether it is usable on the
 * device, and the others fill a Bundle with standard Firebase Analytics parameters and log a
 * standard event (screen view, search or content selection). Each call fetches the analytics
 * instance from the context it is given.
 */
package com.tcc.android.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Play services check and analytics events.
 */
public class Util {

    public static boolean isGooglePlayServicesAvailable(Context context) {
        // 0 is ConnectionResult.SUCCESS.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
    }

    /**
     * Logs a screen view with only the screen name; sendFBScreenName also sets the screen class.
     */
    public static void sendGAScreenName(Application application, String path) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, path);
        FirebaseAnalytics.getInstance(application).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    public static void sendFBScreenName(Context context, String screen, String title) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screen);
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, title);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    /**
     * The raw query text is logged as the search term.
     */
    public static void sendFBSearchEvent(Activity activity, String query) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SEARCH_TERM, query);
        FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.SEARCH, params);
    }

    /**
     * The three values become the content type, item id and item name of a select-content event.
     */
    public static void sendFBContentEvent(Activity activity, String type, String id, String title) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, type);
        params.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, title);
        FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }
}
