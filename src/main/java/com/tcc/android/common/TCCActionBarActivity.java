package com.tcc.android.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.nativead.NativeAd;
import com.tcc.android.common.banner.TCCBannerNetworkGoogleNative;
import com.tcc.android.common.banner.TCCBannerRequest;

/**
 * Base of the app's activities. It shows the activity's layout above the 320x50 banner slot and
 * keeps the interstitial to show when a screen is opened.
 */
public class TCCActionBarActivity extends AppCompatActivity {

    /**
     * The request of the last loadInterstitial, null before it; showInterstitial(intent) starts
     * the intent after its interstitial, or straight when none has loaded.
     */
    protected TCCBannerRequest interstitial;

    private TCCBannerRequest banner320x50;

    private FrameLayout slot320x50;

    private final TCCBannerRequest.TCCBannerRequestListener slotListener = new TCCBannerRequest.TCCBannerRequestListener() {
        @Override
        public void onBannerLoaded(String zona, View view) {
            slot320x50.removeAllViews();
            slot320x50.addView(view);
        }

        @Override
        public void onBannerNativeLoaded(String zona, NativeAd nativeAd) {
            onBannerLoaded(zona, TCCBannerNetworkGoogleNative.createUnifiedNativeAdView(zona, nativeAd, 0, 0, slot320x50));
        }

        @Override
        public void onEmptyBanner(String zona) {
            slot320x50.removeAllViews();
        }
    };

    /**
     * Shows the layout above the 320x50 slot, which is as high as its banner and empty until one
     * loads.
     */
    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        View content = getLayoutInflater().inflate(layoutResID, root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        slot320x50 = new FrameLayout(this);
        root.addView(slot320x50, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        super.setContentView(root);
    }

    /**
     * Loads the page's 320x50 banner into the slot, in place of the one shown; an activity with
     * no layout has no slot.
     */
    public void loadBanner320x50(String pagina, String url) {
        if (slot320x50 == null)
            return;
        if (banner320x50 != null)
            banner320x50.cancel();
        banner320x50 = new TCCBannerRequest(((TCCApplication) getApplication()).getBanner(this), TCCBannerRequest.BANNER_ZONE_320x50, pagina);
        banner320x50.setLister(slotListener);
        banner320x50.loadBanner(url);
    }

    public boolean isEmpty320x50() {
        return slot320x50 == null || slot320x50.getChildCount() == 0;
    }

    public void loadInterstitial(String pagina, String url) {
        interstitial = new TCCBannerRequest(((TCCApplication) getApplication()).getBanner(this), TCCBannerRequest.BANNER_ZONE_INTERSTITIAL, pagina);
        interstitial.loadBanner(url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (banner320x50 != null)
            banner320x50.pause();
        if (interstitial != null)
            interstitial.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (banner320x50 != null)
            banner320x50.resume();
        if (interstitial != null)
            interstitial.resume();
    }

    @Override
    protected void onDestroy() {
        if (banner320x50 != null)
            banner320x50.cancel();
        if (interstitial != null)
            interstitial.cancel();
        super.onDestroy();
    }
}
