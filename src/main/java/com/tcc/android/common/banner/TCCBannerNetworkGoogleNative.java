/*
 * Loads ads for one configured network through the Google Mobile Ads Ad Manager SDK, optionally
 * fetching Prebid demand first, and passes results back to a TCCBannerRequest. showBanner builds
 * one AdLoader that accepts either an Ad Manager banner view or a native ad. It hands the banner
 * to request.onBannerShow and the native ad to request.onBannerNativeShow. Load failures and
 * thrown errors send the request to its next network through showNextBanner or
 * loadNextInterstitial. loadInterstitial only stores the loaded ad in interstitialAd, so it must
 * run before showInterstitial can display anything. Every callback reads the shared request field,
 * and cancel sets a flag that the banner and native callbacks check before doing anything.
 */
package com.tcc.android.common.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.squareup.picasso.Picasso;
import com.tcc.android.tmw.R;

import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.json.JSONObject;
import org.prebid.mobile.BannerAdUnit;
import org.prebid.mobile.Host;
import org.prebid.mobile.InterstitialAdUnit;
import org.prebid.mobile.OnCompleteListener;
import org.prebid.mobile.PrebidMobile;
import org.prebid.mobile.ResultCode;
import org.prebid.mobile.addendum.AdViewUtils;
import org.prebid.mobile.addendum.PbFindSizeError;

public class TCCBannerNetworkGoogleNative extends BannerNetworkConfig {
    /**
     * Set only by cancel and checked at the start of the banner-view, native and banner-failure
     * callbacks, so results that arrive late are dropped. The interstitial callbacks do not check
     * it.
     */
    public boolean cancelled = false;

    /**
     * Holds the request of the latest loadInterstitial or showBanner call. Callbacks read this
     * field when they fire, so a newer call redirects callbacks still pending from an older one to
     * the newer request.
     */
    public TCCBannerRequest request;

    /**
     * Set by the load callback and cleared on a failed load or once the ad has shown, so each
     * loaded interstitial is shown at most once.
     */
    public AdManagerInterstitialAd interstitialAd;

    /**
     * Either null or at least three parts of the prebid setting: [0] host key, [1] account id, [2]
     * config id.
     */
    public String[] prebidParams = null;

    /**
     * With prebidParams left null, every load from this network goes straight to Ad Manager.
     */
    public TCCBannerNetworkGoogleNative(String id) {
        super(id);

        setIsNative(true);
    }

    /**
     * Any parse error is swallowed. prebidParams stays null unless the prebid setting has a host
     * key, an account id and a config id.
     */
    public TCCBannerNetworkGoogleNative(JSONObject json, int defaultSize) {
        super(json);

        setIsNative(true);

        try {
            if (json.has("prebid") && json.getString("prebid").trim().length() > 0) {
                // The pattern "[\\|]" matches a literal pipe. A bare "|" would be an empty regex
                // alternation and split between every character. For example, "xandr|123|abc"
                // gives ["xandr", "123", "abc"]: host key, account id, then the config id used for
                // the ad units.
                // prebidParams is set only when all three parts are there, so a shorter setting
                // loads without Prebid.
                String[] params = json.getString("prebid").split("[\\|]");

                if (params.length > 2)
                    prebidParams = params;
            }

            if (json.has("google_content_url")) {
                String googleContentUrl = json.getString("google_content_url");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Inflates the slim layout for the 320x50 zone and the full layout for any other zone, then
     * binds the ad's assets to whichever asset views that layout contains and registers them with
     * the NativeAdView. A missing view is skipped, so a layout without a body or media view still
     * works. Width and height are in pixels, and passing 0 for both keeps the layout's own size.
     */
    public static NativeAdView createUnifiedNativeAdView(String zona, NativeAd nativeAd, int width, int height, ViewGroup parent) {
        String adapterName = nativeAd.getResponseInfo().getMediationAdapterClassName();
        // For ads served through this mediation adapter, iconView gets no image and the large
        // asset always goes to the MediaView.
        boolean facebookAdapter = (adapterName.equals("com.google.ads.mediation.facebook.FacebookMediationAdapter"));

        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        NativeAdView adView;
        if (zona.equals(TCCBannerRequest.BANNER_ZONE_320x50)) {
            adView = (NativeAdView) inflater.inflate(R.layout.banner_native_slim_google, parent, false);
        } else {
            adView = (NativeAdView) inflater.inflate(R.layout.banner_native_google, parent, false);
        }

        // fixed size
        if (width != 0 || height != 0) {
            // A non-positive side becomes MATCH_PARENT while the other side keeps its fixed size.
            // For example, width 300 and height 0 give 300 px by MATCH_PARENT.
            if (width <= 0) {
                width = LinearLayout.LayoutParams.MATCH_PARENT;
            }

            if (height <= 0) {
                height = LinearLayout.LayoutParams.MATCH_PARENT;
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            adView.setLayoutParams(layoutParams);
        }

        ImageView iconView = adView.findViewById(R.id.contentad_logo);
        TextView headLineView = adView.findViewById(R.id.contentad_headline);
        TextView bodyView = adView.findViewById(R.id.contentad_body);
        TextView actionView = adView.findViewById(R.id.contentad_action);

        // Converts the height to dp to decide whether a media asset fits. For example, 750 px at
        // density 3.0 gives 250 dp, so media is bound, while 600 px gives 200 dp and no media. A
        // height of 0, or one turned into MATCH_PARENT, gives 0 or less, so no media is bound.
        int viewHeight = Math.round(height / parent.getResources().getDisplayMetrics().density);

        if (iconView != null) {
            NativeAd.Image icon = nativeAd.getIcon();

            if (icon != null) {
                if (!facebookAdapter) { // not use on Google Facebook Adapter (use MediaView)
                    // Uses the drawable when the SDK supplied one, otherwise loads the icon URI
                    // with Picasso. requireNonNull throws if the icon has neither, and that
                    // exception leaves this method.
                    if (icon.getDrawable() != null) {
                        iconView.setImageDrawable(icon.getDrawable());
                    } else {
                        String imageUrl = Objects.requireNonNull(icon.getUri()).toString();
                        Picasso.with(parent.getContext()).load(imageUrl).into(iconView);
                    }
                }
            } else {
                // The icon view is still registered below even when hidden.
                iconView.setVisibility(View.GONE);
            }

            adView.setIconView(iconView);
        }

        if (viewHeight >= 250) {
            // Video content, or any ad from the adapter above, goes into the MediaView for the SDK
            // to render. Every other ad gets one static image in a plain ImageView.
            if ((nativeAd.getMediaContent() != null && nativeAd.getMediaContent().hasVideoContent()) || facebookAdapter) {
                MediaView mediaView = adView.findViewById(R.id.contentad_media);
                if (mediaView != null) {
                    adView.setMediaView(mediaView);
                    mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
                    mediaView.setVisibility(View.VISIBLE);
                }
            } else {
                ImageView mediaView = adView.findViewById(R.id.contentad_media_image);
                if (mediaView != null) {
                    List<NativeAd.Image> images = nativeAd.getImages();

                    if (images.size() > 0) {
                        // With several images, one is picked at random on each call, so two
                        // renderings of the same ad can differ. An empty list leaves the ImageView
                        // without a picture, but it is still registered and made visible.
                        Uri imageUri = images.get(new Random().nextInt(images.size())).getUri();
                        String imageUrl = Objects.requireNonNull(imageUri).toString();
                        Picasso.with(parent.getContext()).load(imageUrl).into(mediaView);
                    }

                    adView.setImageView(mediaView);
                    mediaView.setVisibility(View.VISIBLE);
                }
            }
        }

        if (headLineView != null) {
            String value = nativeAd.getHeadline();

            // An empty headline is replaced by the advertiser name when that name is non-empty. A
            // null headline is set unchanged.
            if (value != null && value.equals("")) {
                String advertiser = nativeAd.getAdvertiser();

                if (advertiser != null && !advertiser.equals("")) {
                    value = advertiser;
                }
            }

            headLineView.setText(value);
            adView.setHeadlineView(headLineView);
        }

        if (bodyView != null) {
            String bodyText = nativeAd.getBody();

            // An empty body falls back to the "social_context" extra when the extras contain that
            // key.
            if (bodyText != null && bodyText.equals("")) {
                Bundle extras = nativeAd.getExtras();
                if (extras.containsKey("social_context")) {
                    bodyText = (String) extras.get("social_context");
                }
            }

            bodyView.setText(bodyText);
            adView.setBodyView(bodyView);
        }

        if (actionView != null) {
            actionView.setText(nativeAd.getCallToAction());
            adView.setCallToActionView(actionView);
        }

        // Called after every asset view is set, so the ad is bound together with its full set of
        // asset views.
        adView.setNativeAd(nativeAd);
        return adView;
    }

    /**
     * Maps a zone and the configured size to an Ad Manager size, defaulting to BANNER. In the
     * list-inline zone, "320x100" gives LARGE_BANNER and "300x250" gives MEDIUM_RECTANGLE. In the
     * 320x50-inline zone, "320x100" or "0x100" gives LARGE_BANNER. The 300x250-inline zone always
     * gives MEDIUM_RECTANGLE. Any other pairing keeps BANNER.
     */
    public final AdSize toAdSize(String zona) {
        AdSize adSize = AdSize.BANNER;

        switch (zona) {
            case TCCBannerRequest.BANNER_ZONE_LIST_INLINE:
                if (getSize() != null) {
                    if (getSize().equals("320x100")) {
                        adSize = AdSize.LARGE_BANNER;
                    } else if (getSize().equals("300x250")) {
                        adSize = AdSize.MEDIUM_RECTANGLE;
                    }
                }
                break;
            case TCCBannerRequest.BANNER_ZONE_320x50_INLINE:
                if (getSize() != null && getSize().equals("320x100")) {
                    adSize = AdSize.LARGE_BANNER;
                } else if (getSize() != null && getSize().equals("0x100")) {
                    adSize = AdSize.LARGE_BANNER;
                }
                break;
            case TCCBannerRequest.BANNER_ZONE_300x250_INLINE:
                adSize = AdSize.MEDIUM_RECTANGLE;
                break;
        }

        return adSize;
    }

    @Override
    public void cancel() {
        // Does not stop a load already in flight; its results are just ignored by the banner
        // callbacks.
        cancelled = true;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Only loads; the ad is kept in interstitialAd for showInterstitial. On failure, also an
     * exception here, the error is tracked and the next interstitial network is tried.
     */
    @Override
    public void loadInterstitial(TCCBannerRequest request, final String url) {
        // Stored before any SDK call so the load callbacks and the catch block can reach it.
        this.request = request;

        try {
            final AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
            // Uses the same targeting key and value as the banner requests in showBanner.
            builder.addCustomTargeting("adapter_fb", "2");

            final AdManagerAdRequest adRequest = builder.build();

            AdManagerInterstitialAdLoadCallback callback = new AdManagerInterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    TCCBannerNetworkGoogleNative.this.request.sendTrack(getID(), getTrackMode(), getTrack(), null, loadAdError.getMessage());
                    TCCBannerNetworkGoogleNative.this.request.loadNextInterstitial(url);

                    // Cleared so that showInterstitial returns false after a failed load.
                    interstitialAd = null;
                }

                @Override
                public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                    TCCBannerNetworkGoogleNative.this.interstitialAd = interstitialAd;
                }
            };

            // Only the two host keys tested here turn on Prebid, and any other key loads straight
            // from Ad Manager. Host and account are set on the process-wide PrebidMobile state, so
            // they also apply to later Prebid fetches from other networks.
            if (prebidParams != null && (prebidParams[0].equals("appnexus") || prebidParams[0].equals("xandr"))) {
                if (prebidParams[0].equals("appnexus"))
                    PrebidMobile.setPrebidServerHost(Host.APPNEXUS);

                if (prebidParams[0].equals("xandr")) {
                    Host host = Host.CUSTOM;
                    host.setHostUrl("https://ib.adnxs.com/openrtb2/prebid");
                    PrebidMobile.setPrebidServerHost(host);
                }

                PrebidMobile.setPrebidServerAccountId(prebidParams[1]);

                InterstitialAdUnit adUnit = new InterstitialAdUnit(prebidParams[2], 50, 70);
                // The Ad Manager load starts inside onComplete whatever the ResultCode, so a
                // failed or empty bid still loads the plain request.
                adUnit.fetchDemand(adRequest, new OnCompleteListener() {
                    @Override
                    public void onComplete(ResultCode resultCode) {
                        AdManagerInterstitialAd.load(TCCBannerNetworkGoogleNative.this.request.getContext(), getID(), adRequest, callback);
                    }
                });
            } else {
                AdManagerInterstitialAd.load(this.request.getContext(), getID(), adRequest, callback);
            }
        } catch(Throwable e) {
            // Synchronous errors take the same route as an SDK load failure: the error is tracked,
            // then the next interstitial network is tried.
            this.request.sendTrack(getID(), getTrackMode(), getTrack(), null, e.toString());
            this.request.loadNextInterstitial(url);
        }
    }

    /**
     * Starts one asynchronous load that can come back as a banner view or a native ad, and
     * whichever callback fires reports to the request. Any exception while building the load is
     * logged and moves the request to the next network.
     */
    @Override
    public void showBanner(TCCBannerRequest request, final String url) {
        this.request = request;

        // Captured once so tracking reports this call's page even if the request field later
        // changes.
        final String pagina = request.getPagina();

        try {
            AdSize[] adSizes;

            // getSize() must be non-null here; a null ends in the catch below, which shows the next
            // network. The 100-high sizes request the zone size plus BANNER as fallback.
            if (getSize().equals("320x100") || getSize().equals("0x100")) {
                // For example, the 320x50-inline zone with "0x100" gives [LARGE_BANNER, BANNER].
                // The list-inline zone with "0x100" gives [BANNER, BANNER], because toAdSize there
                // matches only "320x100" and "300x250".
                adSizes = new AdSize[]{toAdSize(request.getZona()), AdSize.BANNER};
            } else {
                if (this.request.getZona().equals(TCCBannerRequest.BANNER_ZONE_320x50)) {
                    adSizes = new AdSize[2];

                    adSizes[0] = AdSize.BANNER;

                    // anchored adaptive banner: screen width in dp minus 20
                    Display display = ((Activity) request.getContext()).getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);

                    float widthPixels = outMetrics.widthPixels;
                    float density = outMetrics.density;

                    // The cast above needs the request context to be an Activity; any other
                    // context throws into the catch. For example, 1080 px at density 2.625 gives
                    // 411 dp, minus 20 gives 391 dp for the adaptive size.
                    int adWidth = (int) (widthPixels / density);
                    adWidth = adWidth - 20;
                    adSizes[1] = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(request.getContext(), adWidth);
                } else {
                    adSizes = new AdSize[]{toAdSize(this.request.getZona())};
                }
            }

            AdLoader.Builder builder = new AdLoader.Builder(request.getContext().getApplicationContext(), getID());

            builder.forAdManagerAdView(new OnAdManagerAdViewLoadedListener() {
                @Override
                public void onAdManagerAdViewLoaded(@NonNull final AdManagerAdView view) {
                    if (TCCBannerNetworkGoogleNative.this.cancelled)
                        return;

                    // Prebid looks for the creative's real size in the loaded view. On success the
                    // view is resized to that size; on failure it keeps the size the SDK chose.
                    // Both paths show the view and track it once.
                    AdViewUtils.findPrebidCreativeSize(view, new AdViewUtils.PbFindSizeListener() {
                        @Override
                        public void success(int width, int height) {
                            view.setAdSizes(new AdSize(width, height));

                            TCCBannerNetworkGoogleNative.this.request.onBannerShow(view);

                            TCCBannerNetworkGoogleNative.this.request.sendTrack(getID(), getTrackMode(), getTrack(), pagina, null);
                        }

                        @Override
                        public void failure(@NonNull PbFindSizeError error) {
                            Log.d("****", error.toString());
                            TCCBannerNetworkGoogleNative.this.request.onBannerShow(view);

                            TCCBannerNetworkGoogleNative.this.request.sendTrack(getID(), getTrackMode(), getTrack(), pagina, null);
                        }
                    });
                }
            }, adSizes).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    if (TCCBannerNetworkGoogleNative.this.cancelled)
                        return;

                    // Moves to the next network first, then tracks the error message.
                    TCCBannerNetworkGoogleNative.this.request.showNextBanner(url, true);

                    TCCBannerNetworkGoogleNative.this.request.sendTrack(getID(), getTrackMode(), getTrack(), pagina, loadAdError.getMessage());
                }
            });

            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(@NonNull NativeAd ad) {
                    if (TCCBannerNetworkGoogleNative.this.cancelled)
                        return;

                    // The request receives the raw native ad and does its own rendering.
                    TCCBannerNetworkGoogleNative.this.request.onBannerNativeShow(ad);

                    TCCBannerNetworkGoogleNative.this.request.sendTrack(getID(), getTrackMode(), getTrack(), pagina, null);
                }
            });

            // the parsed value is unused; a malformed size ends in the catch below
            if (getSize().contains("x")) {
                Integer.parseInt(getSize().split("x")[1]);
            }

            // Image assets come back as URLs rather than drawables, which is why
            // createUnifiedNativeAdView falls back to Picasso when getDrawable is null. The 320x50
            // zone uses a different AdChoices placement value from every other zone.
            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setReturnUrlsForImageAssets(true)
                .setMediaAspectRatio(2)
                .setAdChoicesPlacement(this.request.getZona().equals(TCCBannerRequest.BANNER_ZONE_320x50) ? 1 : 3)
                .build();
            builder.withNativeAdOptions(adOptions);

            final AdLoader adLoader = builder.build();

            final AdManagerAdRequest.Builder adManagerBuilder = new AdManagerAdRequest.Builder();
            // Uses the same targeting key and value as interstitial requests.
            adManagerBuilder.addCustomTargeting("adapter_fb", "2");

            // A non-empty url is sent as the request's content URL.
            if (url != null && url.length() > 0) {
                adManagerBuilder.setContentUrl(url);
            }

            final AdManagerAdRequest adRequest = adManagerBuilder.build();

            // Prebid bid sizes follow getSize: "0x250" or "300x250" bids 300x250, "0x50" or
            // "320x50" bids 320x50, and "0x100" or "320x100" bids 320x50 plus 320x100. Any other
            // size skips Prebid and loads directly.
            if (prebidParams != null && (prebidParams[0].equals("appnexus") || prebidParams[0].equals("xandr"))) {
                if (prebidParams[0].equals("appnexus"))
                    PrebidMobile.setPrebidServerHost(Host.APPNEXUS);

                if (prebidParams[0].equals("xandr")) {
                    Host host = Host.CUSTOM;
                    host.setHostUrl("https://ib.adnxs.com/openrtb2/prebid");
                    PrebidMobile.setPrebidServerHost(host);
                }

                PrebidMobile.setPrebidServerAccountId(prebidParams[1]);

                if (getSize().equals("0x250") || getSize().equals("300x250")) {
                    BannerAdUnit adUnit = new BannerAdUnit(prebidParams[2], 300, 250);
                    adUnit.fetchDemand(adRequest, new OnCompleteListener() {
                        @Override
                        public void onComplete(ResultCode resultCode) {
                            // Loads whatever the ResultCode, so a missing bid only means the plain
                            // request is loaded.
                            adLoader.loadAd(adRequest);
                        }
                    });
                } else if (getSize().equals("0x50") || getSize().equals("320x50")) {
                    BannerAdUnit adUnit = new BannerAdUnit(prebidParams[2], 320, 50);
                    adUnit.fetchDemand(adRequest, new OnCompleteListener() {
                        @Override
                        public void onComplete(ResultCode resultCode) {
                            adLoader.loadAd(adRequest);
                        }
                    });
                } else if (getSize().equals("0x100") || getSize().equals("320x100")) {
                    BannerAdUnit adUnit = new BannerAdUnit(prebidParams[2], 320, 50);
                    adUnit.addAdditionalSize(320, 100);
                    adUnit.fetchDemand(adRequest, new OnCompleteListener() {
                        @Override
                        public void onComplete(ResultCode resultCode) {
                            adLoader.loadAd(adRequest);
                        }
                    });
                } else {
                    adLoader.loadAd(adRequest);
                }
            } else {
                adLoader.loadAd(adRequest);
            }
        } catch (Throwable e) {
            Log.e("TCC", "Error showBanner", e);
            // Any error from size parsing, the Activity cast or Prebid setup ends here and passes
            // the banner slot to the next network.
            request.showNextBanner(url, true);
        }
    }

    @Override
    public boolean showInterstitial(final Intent intent) {
        // Returns false when no interstitial has loaded or no request is set. On true, the intent
        // is started only after the ad is dismissed or has failed to show, so the caller must not
        // start it too.
        if (interstitialAd != null && request != null) {
            // The callback is attached before show so that no full-screen event is missed.
            this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    request.getContext().startActivity(intent);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    request.getContext().startActivity(intent);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Cleared once the ad is on screen, so a second showInterstitial call returns
                    // false until another interstitial loads.
                    interstitialAd = null;
                    request.setLastTimeRequest();

                    request.sendTrack(getID(), getTrackMode(), getTrack(), null,null);
                }
            });

            // The request context must be an Activity, or this cast throws.
            this.interstitialAd.show((Activity) request.getContext());

            return true;
        }

        return false;
    }

    @NonNull
    @Override
    public TCCBannerNetworkGoogleNative clone() {
        try {
            // Any clone failure is wrapped in a RuntimeException, so callers need no throws
            // clause.
            return (TCCBannerNetworkGoogleNative) super.clone();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
