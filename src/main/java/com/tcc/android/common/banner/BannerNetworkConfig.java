package com.tcc.android.common.banner;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings of one ad network in a zona, as the banner settings give them (see TCCBanner): its
 * ad unit id, size, copertura and pages, and where its requests and errors are tracked.
 */
public abstract class BannerNetworkConfig implements TCCBannerNetworkInterface, Cloneable
{
    private String id;
    private String size;
    private int copertura = 100;
    private List<String> pagine = new ArrayList<>();
    private String track;
    private int trackMode = 0;
    private boolean nativeBanner = false;

    /**
     * A network given by its id alone: every page, every request, no size, no tracking.
     */
    public BannerNetworkConfig(String id)
    {
        this.id = id;
    }

    /**
     * Keys: "id"; "size" ("WxH" in dp); "copertura", the percentage of requests it takes (100 when
     * absent); "pagine", the pages it serves (all when absent); "track", the tracking URL, and
     * "track_mode" (bit 1 tracks the requests, bit 2 the errors).
     */
    public BannerNetworkConfig(JSONObject json)
    {
        id = json.optString("id");
        size = json.optString("size", null);
        copertura = json.optInt("copertura", copertura);
        JSONArray pages = json.optJSONArray("pagine");
        for (int i = 0; pages != null && i < pages.length(); i++)
            pagine.add(pages.optString(i));
        track = json.optString("track", null);
        trackMode = json.optInt("track_mode", trackMode);
    }

    /**
     * Whether the network serves the page; one with no pages set serves them all.
     */
    public boolean checkPagine(String pagina)
    {
        return pagine.isEmpty() || pagine.contains(pagina);
    }

    public int getCopertura()
    {
        return copertura;
    }

    public String getID()
    {
        return id;
    }

    @Override
    public String getSize()
    {
        return size;
    }

    public String getTrack()
    {
        return track;
    }

    public int getTrackMode()
    {
        return trackMode;
    }

    @Override
    public boolean isNative()
    {
        return nativeBanner;
    }

    public void setIsNative(boolean isNative)
    {
        nativeBanner = isNative;
    }

    @Override
    public BannerNetworkConfig clone()
    {
        try
        {
            return (BannerNetworkConfig) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new AssertionError(e);
        }
    }
}
