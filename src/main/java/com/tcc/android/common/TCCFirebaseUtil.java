package com.tcc.android.common;

import android.content.Context;
import android.preference.PreferenceManager;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.util.Xml;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import org.xml.sax.ContentHandler;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

/**
 * The push notification calls: the device's FCM token and its subscriptions at the backend's
 * "push" service. They block, so they run in the background.
 */
public class TCCFirebaseUtil {
    public static final String PREFERENCE_TOKEN = "tccFCMToken";

    /**
     * Gets the FCM token and stores it.
     */
    public static void checkFCMRegistration(Context context) throws ExecutionException, InterruptedException {
        String token = Tasks.await(FirebaseMessaging.getInstance().getToken());
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREFERENCE_TOKEN, token).apply();
    }

    /**
     * @return The stored FCM token, "" when there is none.
     */
    public static String getStoredToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREFERENCE_TOKEN, "");
    }

    /**
     * @return The types the token is subscribed to, e.g. "live-start-x".
     */
    public static ArrayList<String> listSubscriptionFromBackend(Context context, String urlCode, String token) throws Exception {
        final ArrayList<String> types = new ArrayList<>();

        RootElement root = new RootElement("tmw");
        root.getChild("subscription").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                types.add(body);
            }
        });

        parse(String.format("https://%1$s.push.v1.tccapis.com/?action=list&token=%2$s", urlCode, URLEncoder.encode(token, "UTF-8")),
                root.getContentHandler());
        return types;
    }

    /**
     * Subscribes or unsubscribes the token to the types.
     *
     * @param action "subscribe" or "unsubscribe".
     * @param types  The types as CSV: "live-start-x,live-end-x".
     * @return true when the backend confirms the change.
     */
    public static boolean sendSubscriptionToBackend(Context context, String urlCode, String action, String token, String types) {
        final StringBuilder result = new StringBuilder();

        RootElement root = new RootElement("tmw");
        root.getChild("result").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                result.append(body);
            }
        });

        try {
            parse(String.format("https://%1$s.push.v1.tccapis.com/?action=%2$s&token=%3$s&types=%4$s", urlCode, action,
                    URLEncoder.encode(token, "UTF-8"), URLEncoder.encode(types, "UTF-8")), root.getContentHandler());
        } catch (Exception e) {
            return false;
        }
        return result.toString().equals("ok");
    }

    /**
     * Reads a backend URL, opened the way the feed parsers open theirs.
     */
    private static void parse(String url, ContentHandler handler) throws Exception {
        try (InputStream in = new BaseParser(url) {
        }.getInputStream()) {
            Xml.parse(in, Xml.Encoding.UTF_8, handler);
        }
    }
}
