package com.tcc.android.common.banner;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One ad zona of the banner settings (see TCCBanner): its size, its position in each page's list,
 * its frequency cap and the networks that fill it, in the order they are tried.
 */
public class TCCBannerZona
{
    private String size;
    private Map<String, Integer> positions = new HashMap<>();
    private int frequencyCap;
    private List<BannerNetworkConfig> networks = new ArrayList<>();
    private BannerNetworkConfig backup;

    /**
     * Keys: "size" ("WxH" in dp); "position", the list index per page; "frequency_cap", the
     * seconds between two ads of the zona (0 or absent: no limit); "networks" and "backup", the
     * network used once after the networks fail. A network is a JSON object (see
     * BannerNetworkConfig) or its id alone.
     */
    public TCCBannerZona(JSONObject json)
    {
        size = json.optString("size", null);
        JSONObject position = json.optJSONObject("position");
        if (position != null)
            for (Iterator<String> pages = position.keys(); pages.hasNext(); )
            {
                String pagina = pages.next();
                positions.put(pagina, position.optInt(pagina));
            }
        frequencyCap = json.optInt("frequency_cap");
        JSONArray list = json.optJSONArray("networks");
        for (int i = 0; list != null && i < list.length(); i++)
            networks.add(network(list.opt(i)));
        if (json.has("backup"))
            backup = network(json.opt("backup"));
    }

    private static BannerNetworkConfig network(Object json)
    {
        if (json instanceof JSONObject)
            return new TCCBannerNetworkGoogleNative((JSONObject) json, 0);
        return new TCCBannerNetworkGoogleNative(json.toString());
    }

    public BannerNetworkConfig getBackup()
    {
        return backup;
    }

    public int getFrequencyCap()
    {
        return frequencyCap;
    }

    public Collection<BannerNetworkConfig> getNetworks()
    {
        return networks;
    }

    /**
     * The list index for the page, null when not set.
     */
    public Integer getPosition(String pagina)
    {
        return positions.get(pagina);
    }

    public String getSize()
    {
        return size;
    }
}
