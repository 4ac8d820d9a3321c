package com.tcc.android.common.banner;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The ad settings for one activity: the banner settings shipped with the app (res/raw/banner, read
 * by TCCApplication.getBanner) with the activity that shows the ads.
 */
public class TCCBanner
{
    private Context context;
    private String seriale;
    private Map<String, TCCBannerZona> zone = new HashMap<>();

    /**
     * Keys: "seriale", the serial number of the settings, sent with every tracking request, and
     * "zone", each TCCBannerZona by name (see the BANNER_ZONE_ names in TCCBannerRequest).
     */
    public TCCBanner(Context context, JSONObject json)
    {
        this.context = context;
        seriale = json.optString("seriale");
        JSONObject zoneJson = json.optJSONObject("zone");
        if (zoneJson != null)
            for (Iterator<String> names = zoneJson.keys(); names.hasNext(); )
            {
                String name = names.next();
                zone.put(name, new TCCBannerZona(zoneJson.optJSONObject(name)));
            }
    }

    /**
     * The activity; the networks show their interstitials on it.
     */
    public Context getContext()
    {
        return context;
    }

    public String getSeriale()
    {
        return seriale;
    }

    /**
     * The zona by name, null when the settings have none.
     */
    public TCCBannerZona getZona(String zona)
    {
        return zone.get(zona);
    }
}
