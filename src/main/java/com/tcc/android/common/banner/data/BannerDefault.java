/*
 * Holds one ad slot in a list: its zone, pixel size, placeholder view, the ad view once loaded,
 * and the TCCBannerRequest that fills it. The constructor converts the zone's dp size string to
 * pixels and, when asked to preload, lets the picked network refine the size and native flag
 * before a placeholder is built. Loading starts only once the slot is marked ready and has a
 * container, through makeRequest, and happens at most once. The request then calls back
 * onBannerLoaded or onBannerNativeLoaded, which put the ad into the container in place of whatever
 * it held, sized from the network's size when known.
 */
package com.tcc.android.common.banner.data;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.tcc.android.common.TCCRecyclerViewAdapter;
import com.tcc.android.common.banner.TCCBanner;
import com.tcc.android.common.banner.TCCBannerNetworkGoogleNative;
import com.tcc.android.common.banner.TCCBannerNetworkInterface;
import com.tcc.android.common.banner.TCCBannerRequest;
import com.tcc.android.common.banner.TCCBannerZona;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.tmw.R;

public class BannerDefault extends TCCData implements TCCBannerRequest.TCCBannerRequestListener
{
    /**
     * Placeholder sized to the expected ad; stays null when neither width nor height is known.
     */
    public View emptyBanner;
    public String zona;
    public int width = 0;
    public int height = 0;
    public TCCBannerRequest request;
    /**
     * ready and requested gate makeRequest: loading needs ready and a container, and requested
     * stops a second load.
     */
    public boolean ready = false;
    public boolean requested = false;
    public View container;
    /**
     * True when the constructor's preload found a network, so the size fields come from that
     * network.
     */
    public boolean preloaded = false;
    public String url;
    public String size;
    /**
     * Configured list position for the page; null when the zone gives none, leaving getPosition to
     * use zone defaults.
     */
    public Integer position;
    public boolean nativeBanner = false;
    public DisplayMetrics displayMetrics;
    public View view;

    /**
     * Without a banner or context nothing is sized and request stays null, so makeRequest must not
     * be reached for such a slot.
     */
    public BannerDefault(TCCBanner tccBanner, String zona, String pagina, String url, boolean preload, TCCRecyclerViewAdapter adapter)
    {
        this.zona = zona;
        this.url = url;

        if (tccBanner != null && tccBanner.getContext() != null)
        {
            displayMetrics = tccBanner.getContext().getResources().getDisplayMetrics();

            // dimensioni di default della zona
            TCCBannerZona zonaInfo = tccBanner.getZona(this.zona);
            if (zonaInfo != null)
            {
                size = zonaInfo.getSize();
                position = zonaInfo.getPosition(pagina);

                if (zonaInfo.getSize() != null && zonaInfo.getSize().contains("x"))
                {
                    String[] dimensions = zonaInfo.getSize().split("x");
                    // se le dimensioni di default sono valide ...
                    if (dimensions.length == 2)
                    {
                        // Size strings are in dp, "WxH"; at density 2.0, "300x250" gives 600x500
                        // pixels, with fractions truncated by the cast.
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Integer.parseInt(dimensions[0]), displayMetrics);
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Integer.parseInt(dimensions[1]), displayMetrics);
                    }
                }
            }

            request = new TCCBannerRequest(tccBanner, this.zona, pagina);
            if (preload)
            {
                // Preloading here means the later loadBanner shows this same network instead of
                // picking again.
                preloaded = request.preloadNextBanner();

                // se c'è un banner disponibile lo prende per prendere le dimensioni, come ad esempio il native che potrebbe avere dimensioni non standard
                if (preloaded)
                {
                    TCCBannerNetworkInterface preloadBanner = request.getPreloadBanner();
                    size = preloadBanner.getSize();
                    setIsNative(preloadBanner.isNative());

                    if (preloadBanner.getSize() != null)
                    {
                        String[] dimensions = preloadBanner.getSize().split("x");
                        // se le dimensioni sono valide ...
                        if (dimensions.length == 2)
                        {
                            displayMetrics = tccBanner.getContext().getResources().getDisplayMetrics();
                            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Integer.parseInt(dimensions[0]), displayMetrics);
                            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Integer.parseInt(dimensions[1]), displayMetrics);
                        }
                    }
                    else if (isNative())
                    {
                        boolean tablet = tccBanner.getContext().getResources().getBoolean(R.bool.is_tablet);
                        displayMetrics = tccBanner.getContext().getResources().getDisplayMetrics();
                        width = 0;
                        // A native ad with no size gets full width and a fixed height of 73 dp on
                        // phones or 103 dp on tablets.
                        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (tablet ? (80 + 23) : (50 + 23)), displayMetrics);
                    }
                }
            }

            // Only one known dimension is enough; the unknown one becomes MATCH_PARENT in
            // createEmptyView.
            if (width > 0 || height > 0)
                emptyBanner = createEmptyView(tccBanner.getContext(), width, height);
        }
    }

    public void destroy()
    {
        if (request != null)
            request.cancel();
    }

    /**
     * Empties the placeholder's current parent first, because a view can have only one parent and
     * must be detached before being added elsewhere.
     */
    public View getEmptyBanner()
    {
        if (emptyBanner != null && emptyBanner.getParent() != null && emptyBanner.getParent() instanceof ViewGroup)
        {
            ((ViewGroup)emptyBanner.getParent()).removeAllViews();
        }
        return emptyBanner;
    }

    public int getHeight()
    {
        return height;
    }

    /**
     * Uses the configured position unless none is set or it exceeds maxValue; then the three
     * inline zones fall back to 5, 3 or 2. Example: configured 8, maxValue 6, zone list_inline
     * gives 5; any other zone still returns 8.
     */
    public int getPosition(int maxValue)
    {
        int position = 0;
        if (this.position != null)
            position = this.position;

        if (zona != null && (this.position == null || position > maxValue))
        {
            switch (zona)
            {
                case TCCBannerRequest.BANNER_ZONE_LIST_INLINE:
                    position = 5;
                    break;
                case TCCBannerRequest.BANNER_ZONE_300x250_INLINE:
                    position = 3;
                    break;
                case TCCBannerRequest.BANNER_ZONE_320x50_INLINE:
                    position = 2;
                    break;
            }
        }
        return position;
    }

    public String getSize()
    {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public View getView()
    {
        return view;
    }

    public int getWidth()
    {
        return width;
    }

    public String getZona()
    {
        return zona;
    }

    public boolean isBannerPreloaded()
    {
        return preloaded;
    }

    public boolean isNative() {
        return nativeBanner;
    }

    /**
     * Whichever of setIsReady(true) and makeRequest(View) comes last starts the load; calls before
     * both are met do nothing.
     */
    public void makeRequest()
    {
        if (ready && container != null && !requested)
        {
            request.setLister(this);
            request.loadBanner(url);
            requested = true;
        }
    }

    /**
     * Replaces the container's contents with the banner view, resizing it to the preloaded
     * network's size when both sides are non-zero.
     */
    @Override
    public void onBannerLoaded(String zona, View view)
    {
        nativeBanner = false;

        if (container != null && container instanceof ViewGroup)
        {
            ViewGroup container = (ViewGroup) this.container;

            // controlla se settare le dimensioni dell'oggetto
            TCCBannerNetworkInterface preloadBanner = request.getPreloadBanner();
            if (preloadBanner != null && preloadBanner.getSize() != null)
            {
                String[] dimensions = preloadBanner.getSize().split("x");
                // A height of 100 forces width 320, so "0x100" becomes 320x100.
                if (dimensions[1].equals("100"))
                    dimensions[0] = "320";

                // se c'è una dimensione impostata correttamente ...
                if (!dimensions[0].equals("0") && !dimensions[1].equals("0"))
                {
                    // ed è chiaro come convertire le dimensioni
                    // redimensiona il banner
                    if (displayMetrics != null)
                    {
                        // These locals are the new view size only; the width and height fields
                        // keep the constructor's values.
                        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Integer.parseInt(dimensions[0]), displayMetrics);
                        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Integer.parseInt(dimensions[1]), displayMetrics);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                        view.setLayoutParams(layoutParams);
                    }
                }
            }

            // The container is cleared first so a reloaded banner does not stack on the
            // placeholder or an earlier ad.
            this.view = view;
            container.removeAllViews();
            container.addView(view);
        }
    }

    /**
     * Builds the native ad layout using the field sizes and shows it in the container.
     */
    @Override
    public void onBannerNativeLoaded(String zona, NativeAd nativeAd)
    {
        nativeBanner = true;

        if (container != null && container instanceof ViewGroup)
        {
            ViewGroup container = (ViewGroup) this.container;

            FrameLayout frameLayout = TCCBannerNetworkGoogleNative.createUnifiedNativeAdView(zona, nativeAd, width, height, container);
            // With width 0, as set for sizeless natives, no layout params are applied and the
            // built layout keeps its own.
            if (width != 0 && height != 0)
            {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                frameLayout.setLayoutParams(layoutParams);
            }
            view = frameLayout;
            container.removeAllViews();
            container.addView(frameLayout);
        }
    }

    /**
     * An empty result leaves the container as it is, placeholder included.
     */
    @Override
    public void onEmptyBanner(String zona)
    {
    }

    public void setIsNative(boolean isNative)
    {
        nativeBanner = isNative;
    }

    public void setIsReady(boolean ready)
    {
        this.ready = ready;
    }

    /**
     * Blocks focus on the container's children so the ad views inside it cannot take focus, then
     * tries to load.
     */
    public void makeRequest(View container)
    {
        this.container = container;

        if (this.container != null && this.container instanceof ViewGroup)
        {
            ((ViewGroup) this.container).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
        makeRequest();
    }

    /**
     * Inflates the placeholder with no parent, so its layout params are set here from the pixel
     * size.
     */
    private View createEmptyView(Context context, int width, int height)
    {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layoutBanner = (LinearLayout) layoutInflater.inflate(R.layout.banner_empty, null, false);
        // A dimension of 0 or less becomes MATCH_PARENT.
        if (width <= 0)
            width = LinearLayout.LayoutParams.MATCH_PARENT;
        if (height <= 0)
            height = LinearLayout.LayoutParams.MATCH_PARENT;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutBanner.setLayoutParams(layoutParams);
        return layoutBanner;
    }
}
