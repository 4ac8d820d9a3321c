/* Stand-in for Play Services internals (app measurement). */
package com.google.android.gms.measurement.internal;

import android.net.Uri;
import android.os.Bundle;

/** Measurement utilities. */
public class zzkz {
    public final zzfv zzs;

    public zzkz(zzfv runtime) {
        this.zzs = runtime;
    }

    /** The campaign parameters (gclid, utm_*) of the uri, or null when it has none. */
    public Bundle O(Uri uri) {
        if (uri == null || !uri.isHierarchical()) {
            return null;
        }
        Bundle campaign = null;
        for (String key : uri.getQueryParameterNames()) {
            if (key.equals("gclid") || key.startsWith("utm_")) {
                if (campaign == null) {
                    campaign = new Bundle();
                }
                campaign.putString(key, uri.getQueryParameter(key));
            }
        }
        return campaign;
    }

    /** The event of that name, null for no name; IllegalArgumentException for an invalid name. */
    public zzat R(String appId, String name, Bundle params, String origin, long timestamp, boolean checkName, boolean checkParams) {
        if (name == null) {
            return null;
        }
        if (!name.matches("[a-zA-Z][a-zA-Z0-9_]{0,39}")) {
            throw new IllegalArgumentException("Invalid event name: " + name);
        }
        return new zzat(name, origin, params == null ? new Bundle() : new Bundle(params), timestamp);
    }

    /** Whether faster debug logging is on for appId (property debug.firebase.analytics.app). */
    public boolean u(String appId) {
        return appId != null && appId.equals(System.getProperty("debug.firebase.analytics.app"));
    }
}
