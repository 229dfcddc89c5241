package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.alberio.editor.birdphotoframe.birdphotoeditor.R;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AdsApplication extends Application {

    public static Map<BannerSize, b3> bannerAds = new HashMap<>();
    public static Map<BannerSize, Boolean> bannerLoaded = new HashMap<>();
    public static boolean rewardLoading = false;
    public static us0 interstitialAd;
    public static boolean isShowingFullscreen;
    public static AdsApplication sInstance;
    public static je0 myRemoteConfig;
    public static os1 rewardedAd;

    public final int STATE_IDLE = 0;
    public final int STATE_LOADED = 1;
    public final int STATE_NEXT = 2;
    public final int STATE_SHOWN = 3;

    public Long interstitialDelay;
    public int interstitialState = STATE_IDLE;
    public int interstitialClickCount = 0;
    public int nativeClickCount = 0;
    public y2 interstitialDelayPreference;
    public z2 interstitialClickCountPreference;
    public FrameLayout adPlaceholder;
    public x71 nativeAd;
    public String interstitialHighId;
    public String interstitialMidId;
    public String interstitialLowId;
    public String nativeHighId;
    public String nativeMidId;
    public String nativeLowId;
    public String rewardId;
    public String bannerId;
    public String firstReservedAdId;
    public String secondReservedAdId;

    public String currentInterstitialId;

    public int bannerClickCount = 0;

    public AdsApplication() {
        loadRemoteConfigIds();
        isShowingFullscreen = false;
        interstitialDelayPreference = y2.a();
        interstitialClickCountPreference = z2.a();
    }

    public static synchronized AdsApplication getInstance() {
        if (sInstance == null) {
            sInstance = new AdsApplication();
        }
        return sInstance;
    }

    public void initAds() {

        // ==========================
        // FIREBASE REMOTE CONFIG
        // ==========================

        myRemoteConfig = je0.m();

        qe0 config = new qe0.b()
                .c();

        myRemoteConfig.y(config);

        myRemoteConfig.A(R.xml.remote_config_defaults);

        fetchRemoteConfig();
    }

    public void loadRemoteConfigIds() {
        myRemoteConfig = je0.m();

        interstitialHighId = myRemoteConfig.q("adm_int_high");
        interstitialMidId = myRemoteConfig.q("");
        interstitialLowId = myRemoteConfig.q("");

        bannerId = myRemoteConfig.q("");
        firstReservedAdId = myRemoteConfig.q("");
        secondReservedAdId = myRemoteConfig.q("");

        nativeHighId = myRemoteConfig.q("");
        nativeMidId = myRemoteConfig.q("");
        nativeLowId = myRemoteConfig.q("");

        rewardId = myRemoteConfig.q("adm_reward");
        interstitialDelay = myRemoteConfig.o("adm_int_delay");
    }

    public void fetchRemoteConfig() {

        myRemoteConfig.i()
                .b(new yc1<Boolean>() {
                    @Override
                    public void a(s72<Boolean> task) {
                        if (task.o()) {
                            gi1.b().d(true);
                        } else {
                            Log.e("Firebase", "Fetch Failed");
                        }
                    }
                });
    }

    public final x2 getAdaptiveBannerSize(Context context) {
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        x2 size =
                x2.a(context, adWidth);
        return size;
    }

    public boolean isRewardLoaded() {
        return rewardedAd != null;
    }

    public void loadInterstitial(Activity activity) {
        switch (interstitialClickCount) {
            case 0:
                currentInterstitialId = interstitialHighId;
                break;
            case 1:
                currentInterstitialId = interstitialMidId;
                break;
            case 2:
                currentInterstitialId = interstitialLowId;
                break;
        }
        if (interstitialState == STATE_IDLE) {
            v2 adRequest = new v2.a().g();
            interstitialState = STATE_SHOWN;
            MobileAds.a(activity);

            us0.b(activity, currentInterstitialId, adRequest,
                    new vs0() {
                        @Override
                        public void a(ky0 loadAdError) {
                            interstitialState = STATE_NEXT;

                            switch (interstitialClickCount) {

                                case 0:
                                    interstitialState = STATE_IDLE;
                                    interstitialClickCount++;
                                    loadInterstitial(activity);
                                    break;

                                case 1:
                                    interstitialState = STATE_IDLE;
                                    interstitialClickCount++;
                                    loadInterstitial(activity);
                                    break;
                                case 2:
                                    interstitialState = STATE_IDLE;
                                    interstitialClickCount++;
                                    loadInterstitial(activity);
                                    break;
                            }
                        }

                        @Override
                        public void b(us0 interstitialAdLoaded) {
                            interstitialAd = interstitialAdLoaded;
                            interstitialState = STATE_LOADED;
                        }
                    });
        }
    }

    public void loadRewardedAd(Context context) {
        loadRemoteConfigIds();
        if (rewardLoading || isRewardLoaded()) return;

        rewardLoading = true;

        v2 adRequest = new v2.a().g();

        os1.b(
                context,
                rewardId,
                adRequest,
                new ps1() {

                    @Override
                    public void a(ky0 loadAdError) {

                        Log.e("RewardAdManager", "Ad failed to load: " + loadAdError.c());

                        rewardedAd = null;
                        rewardLoading = false;
                    }

                    @Override
                    public void b(os1 ad) {

                        rewardedAd = ad;
                        rewardLoading = false;
                    }
                }
        );
    }

    public String currentNativeId;

    public void loadNativeAd(Activity activity) {
        switch (nativeClickCount) {
            case 0:
                currentNativeId = nativeHighId;
                break;
            case 1:
                currentNativeId = nativeMidId;
                break;
            case 2:
                currentNativeId = nativeLowId;
                break;
        }

        r2.a builder =
                new r2.a(
                        activity,
                        currentNativeId);

        // CALLBACK WHEN AD LOADS SUCCESSFULLY
        builder.b(
                new x71.c() {
                    @Override
                    public void a(x71 unifiedNativeAd) {
                        Log.e("AdsUtility", "onNativeAdLoaded loaded");

                        if (nativeAd != null) {
                            nativeAd.a();
                        }
                        nativeAd = unifiedNativeAd;

                        adPlaceholder = activity.findViewById(R.id.fl_adplaceholder);
                        NativeAdView mAdUnified = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_new, null);


                        populateNativeAdView(nativeAd, mAdUnified);
                        adPlaceholder.removeAllViews();
                        adPlaceholder.addView(mAdUnified);
                    }
                });


        r2 adLoader = builder.c(new p2() {

            @Override
            public void G0() {
                super.G0();
                Log.e("AdsUtility", "Native Ads clicked");
            }

            @Override
            public void d() {
                super.d();
                Log.e("AdsUtility", "Native Ads close");

            }

            @Override
            public void e(ky0 i) {
                super.e(i);
                Log.e("AdsUtility", "Failed to load advance native :" + i.c());

                switch (nativeClickCount)
                {
                    case 0:
                        nativeClickCount ++;
                        loadNativeAd(activity);
                                break;

                    case 1:
                        nativeClickCount ++;
                        loadNativeAd(activity);
                        break;
                    case 2:
                        nativeClickCount ++;
                        loadNativeAd(activity);
                        break;

                    default:
                        nativeClickCount = 0;
                }
            }

            @Override
            public void f() {
                super.f();
                Log.e("AdsUtility", "Native Ads OnAdImpression");
            }

            @Override
            public void h() {
                super.h();
                Log.e("AdsUtility", "Native onAdLoaded");
            }

            @Override
            public void i() {
                super.i();
                Log.e("AdsUtility", "Native ads opened");
            }

        }).a();

        builder.d(new b81.a()
                .d(2)
                .a());
        v2 adRequest = new v2.a()
                .g();
        adLoader.a(adRequest);
    }

    public final void populateNativeAdView(x71 nativeAd,
                                           NativeAdView adView) {

        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView())
                .setText(nativeAd.e());

        adView.getMediaView()
                .setMediaContent(nativeAd.g());

        // CTA BUTTON
        if (nativeAd.d() == null) {
            adView.getCallToActionView()
                    .setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView()
                    .setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView())
                    .setText(nativeAd.d());
        }

        // APP ICON
        if (nativeAd.f() == null) {
            adView.getIconView()
                    .setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.f().a());
            adView.getIconView()
                    .setVisibility(View.VISIBLE);
        }

        // STAR RATING
        if (nativeAd.i() == null) {
            adView.getStarRatingView()
                    .setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.i().floatValue());
            adView.getStarRatingView()
                    .setVisibility(View.VISIBLE);
        }

        // ADVERTISER
        if (nativeAd.b() == null) {
            adView.getAdvertiserView()
                    .setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView())
                    .setText(nativeAd.b());
            adView.getAdvertiserView()
                    .setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    public void loadBanner(Context context, BannerSize size) {
        loadRemoteConfigIds();
        if (bannerAds.containsKey(size)) {
            new StringBuilder().append(size).append(" banner ad already prefetched");
            return;
        }

        b3 bannerAdView =
                new b3(context);

        bannerAdView.setAdUnitId(bannerId);

        switch (size) {
            case SMALL:
                bannerAdView.setAdSize(x2.i);
                break;
            case MEDIUM:
                bannerAdView.setAdSize(x2.m);
                break;
            case ADAPTIVE:
                x2 adaptiveSize = getAdaptiveBannerSize(context);
                bannerAdView.setAdSize(adaptiveSize);
                break;
            case LARGE:
                bannerAdView.setAdSize(x2.k);
                break;
        }

        bannerAdView.setAdListener(new p2() {

            @Override
            public void e(ky0 error) {
                super.e(error);
                bannerLoaded.put(size, false);
                Log.e("AdsUtility", size + " banner ad failed to load"
                        + ": " + error.c());

            }


            @Override
            public void h() {
                super.h();
                bannerLoaded.put(size, true);
                new StringBuilder().append(size).append(" banner ad loaded");

            }
        });

        bannerAds.put(size, bannerAdView);

        v2 adRequest =
                new v2.a().g();

        bannerAdView.b(adRequest);

    }

    public void retryInterstitial(Activity activity) {
        if (interstitialState != STATE_LOADED) {
            interstitialClickCount = 0;
            interstitialState = STATE_IDLE;
            loadInterstitial(activity);
        }
    }

    public void showInterstitial(Activity activity) {

        // COOLDOWN CHECK
        if (interstitialDelayPreference.b() != 0 &&
                new Date().getTime() <= interstitialDelayPreference.b()) {
            return;
        }

        if (interstitialAd == null || interstitialState != STATE_LOADED) {
            return;
        }

        interstitialAd.e(activity);

        interstitialAd.c(
                new ii0() {

                    @Override
                    public void b() {
                        super.b();
                        interstitialState = STATE_IDLE;
                        isShowingFullscreen = false;
                        interstitialDelayPreference.c(new Date().getTime() + interstitialDelay);
                    }

                    @Override
                    public void c(n2 a) {
                        super.c(a);
                    }

                    @Override
                    public void e() {
                        super.e();
                        isShowingFullscreen = true;
                    }
                });
    }

    public void showBanner(Activity activity,
                           BannerSize networkSize,
                           ViewGroup parent) {

        b3 adView =
                bannerAds.get(networkSize);
        Boolean loaded = bannerLoaded.get(networkSize);
        if (adView == null ||
                loaded == null || !loaded) {

            parent.setVisibility(View.GONE);

            new StringBuilder().append(networkSize).append(" banner ad not ready");

            loadBanner(activity, networkSize);
            return;
        }

        parent.removeAllViews();
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent())
                    .removeView(adView);
        }

        parent.addView(adView);
        parent.setVisibility(View.VISIBLE);
    }


    public interface RewardCallback {

        void onAdClosed();

        void onAdFailed();

        void onRewarded(int amount, String type);
    }

    public void showRewardedAd(Activity activity,
                               RewardCallback callback) {

        if (rewardedAd == null) {

            callback.onAdFailed();

            loadRewardedAd(activity);

            return;
        }

        rewardedAd.c(
                new ii0() {

                    @Override
                    public void b() {

                        isShowingFullscreen = false;
                        rewardedAd = null;
                        callback.onAdClosed();
                        loadRewardedAd(activity);
                    }

                    @Override
                    public void c(n2 adError) {

                        Log.e("RewardAdManager",
                                "Ad failed to show fullscreen content: "
                                        + adError.c());

                        rewardedAd = null;
                        callback.onAdFailed();
                    }

                    @Override
                    public void e() {
                        isShowingFullscreen = true;
                    }
                });

        rewardedAd.d(activity,
                new od1() {

                    @Override
                    public void a(ns1 rewardItem) {

                        new StringBuilder().append("User earned reward: ")
                                .append(rewardItem.a())
                                .append(" ")
                                .append(rewardItem.getType());

                        callback.onRewarded(rewardItem.a(),
                                rewardItem.getType());
                    }
                });
    }

    public enum BannerSize {
        SMALL,
        MEDIUM,
        LARGE,
        ADAPTIVE
    }


}
