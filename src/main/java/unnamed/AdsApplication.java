/*
 * Manages Google Mobile Ads for the app. Ad unit ids and an interstitial cooldown come from
 * Firebase Remote Config, and interstitial, native, banner and rewarded ads are loaded ahead of
 * time and shown on request. Interstitial and native loads walk a high, mid, low id ladder driven
 * by a failure counter, and interstitialState stops requests from overlapping. Banners are cached
 * per BannerSize in static maps, with a matching loaded flag that showBanner checks before it
 * attaches the view. Rewarded ads sit in one static slot that is cleared after each show and
 * refilled after dismissal. Ids are read at construction and again by loadBanner and
 * loadRewardedAd, so only those two pick up values activated later by initAds.
 */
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
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.alberio.editor.birdphotoframe.birdphotoeditor.R;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AdsApplication extends Application {

    /**
     * Banner views cached per size. An entry exists from the start of a load until that load
     * fails, so its presence alone does not mean the ad is ready.
     */
    public static Map<BannerSize, AdView> bannerAds = new HashMap<>();
    /**
     * Per-size result of the latest banner load. Null means no load has finished yet, and
     * showBanner requires true.
     */
    public static Map<BannerSize, Boolean> bannerLoaded = new HashMap<>();
    /**
     * True while a rewarded request is in flight. Either load callback clears it, and
     * loadRewardedAd checks it to avoid issuing a second request.
     */
    public static boolean rewardLoading = false;
    /**
     * Holds the last loaded interstitial and is not cleared after showing, so readiness is judged
     * by interstitialState rather than by null.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Set when an interstitial or rewarded ad appears on screen and cleared on dismissal; a
     * failure to show leaves it unchanged.
     */
    public static boolean isShowingFullscreen;
    public static AdsApplication sInstance;
    public static FirebaseRemoteConfig myRemoteConfig;
    public static RewardedAd rewardedAd;

    /**
     * Interstitial states: IDLE allows a new request, SHOWN is set while a request is in flight,
     * LOADED means an ad is ready, and NEXT is left after the last fallback fails.
     */
    public final int STATE_IDLE = 0;
    public final int STATE_LOADED = 1;
    public final int STATE_NEXT = 2;
    public final int STATE_SHOWN = 3;

    /**
     * Cooldown in milliseconds, added to the dismissal time from Date.getTime() to get the time
     * before which no interstitial is shown.
     */
    public Long interstitialDelay;
    public int interstitialState = STATE_IDLE;
    /**
     * Failure counter that picks the interstitial id: 0 is high, 1 is mid, 2 is low. Only
     * retryInterstitial resets it.
     */
    public int interstitialClickCount = 0;
    /**
     * Same ladder for native ads. It is not reset on success and returns to 0 only after a failure
     * at count 3 or more.
     */
    public int nativeClickCount = 0;
    public InterstitialDelayPreference interstitialDelayPreference;
    public InterstitialClickCountPreference interstitialClickCountPreference;
    public FrameLayout adPlaceholder;
    public NativeAd nativeAd;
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

    /**
     * Reads ids from whichever remote config values are active at construction time, then takes
     * the cooldown and click-count preferences from their singletons.
     */
    public AdsApplication() {
        loadRemoteConfigIds();
        isShowingFullscreen = false;
        interstitialDelayPreference = InterstitialDelayPreference.getInstance();
        interstitialClickCountPreference = InterstitialClickCountPreference.getInstance();
    }

    /**
     * Lazily creates one shared instance under the class lock, and later calls return that same
     * object.
     */
    public static synchronized AdsApplication getInstance() {
        if (sInstance == null) {
            sInstance = new AdsApplication();
        }
        return sInstance;
    }

    /**
     * Applies default settings, registers in-app defaults from the remote_config_defaults XML,
     * then starts an asynchronous fetch. Ids already stored in fields are not refreshed here.
     */
    public void initAds() {

        // ==========================
        // FIREBASE REMOTE CONFIG
        // ==========================

        myRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings config = new FirebaseRemoteConfigSettings.Builder()
                .build();

        myRemoteConfig.setConfigSettings(config);

        myRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        fetchRemoteConfig();
    }

    /**
     * Copies ids and the cooldown from the active remote config into fields. A key with neither a
     * fetched nor a default value yields the library's static default.
     */
    public void loadRemoteConfigIds() {
        myRemoteConfig = FirebaseRemoteConfig.getInstance();

        interstitialHighId = myRemoteConfig.getString("adm_int_high");
        interstitialMidId = myRemoteConfig.getString("");
        interstitialLowId = myRemoteConfig.getString("");

        bannerId = myRemoteConfig.getString("");
        firstReservedAdId = myRemoteConfig.getString("");
        secondReservedAdId = myRemoteConfig.getString("");

        nativeHighId = myRemoteConfig.getString("");
        nativeMidId = myRemoteConfig.getString("");
        nativeLowId = myRemoteConfig.getString("");

        rewardId = myRemoteConfig.getString("adm_reward");
        interstitialDelay = myRemoteConfig.getLong("adm_int_delay");
    }

    /**
     * Fetches and activates asynchronously. Success only sets the RemoteConfig singleton's fetched
     * flag, so ids read earlier keep their values until loadRemoteConfigIds runs again. A failure
     * is only logged.
     */
    public void fetchRemoteConfig() {

        myRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            RemoteConfig.getInstance().setFetched(true);
                        } else {
                            Log.e("Firebase", "Fetch Failed");
                        }
                    }
                });
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException. Width is converted
     * to dp: 1080 px at density 2.75 gives 392.7, truncated to 392.
     */
    public final AdSize getAdaptiveBannerSize(Context context) {
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        AdSize size =
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        return size;
    }

    public boolean isRewardLoaded() {
        return rewardedAd != null;
    }

    /**
     * Chooses the id from interstitialClickCount. A count above 2 matches no case and keeps the
     * previous currentInterstitialId.
     */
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
        // Only an idle state issues a request. Setting STATE_SHOWN before the asynchronous load
        // makes repeat calls skip until a callback changes the state.
        if (interstitialState == STATE_IDLE) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialState = STATE_SHOWN;
            MobileAds.initialize(activity);

            InterstitialAd.load(activity, currentInterstitialId, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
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
                        public void onAdLoaded(InterstitialAd interstitialAdLoaded) {
                            interstitialAd = interstitialAdLoaded;
                            interstitialState = STATE_LOADED;
                        }
                    });
        }
    }

    /**
     * Re-reads ids so a newly fetched reward id is used. It returns early while a request is in
     * flight or an ad is already held, so at most one rewarded ad is kept.
     */
    public void loadRewardedAd(Context context) {
        loadRemoteConfigIds();
        if (rewardLoading || isRewardLoaded()) return;

        rewardLoading = true;

        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(
                context,
                rewardId,
                adRequest,
                new RewardedAdLoadCallback() {

                    // Clearing both the ad and the flag lets the next loadRewardedAd or
                    // showRewardedAd call retry.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        Log.e("RewardAdManager", "Ad failed to load: " + loadAdError.getMessage());

                        rewardedAd = null;
                        rewardLoading = false;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {

                        rewardedAd = ad;
                        rewardLoading = false;
                    }
                }
        );
    }

    /**
     * Id used by the latest native request. Counts above 2 leave it unchanged, so the low id is
     * reused.
     */
    public String currentNativeId;

    /**
     * Picks the native id from nativeClickCount, builds an AdLoader whose listener renders the ad
     * into the activity or falls back to the next id, then starts the request.
     */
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

        AdLoader.Builder builder =
                new AdLoader.Builder(
                        activity,
                        currentNativeId);

        // CALLBACK WHEN AD LOADS SUCCESSFULLY
        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                        Log.e("AdsUtility", "onNativeAdLoaded loaded");

                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = unifiedNativeAd;

                        adPlaceholder = activity.findViewById(R.id.fl_adplaceholder);
                        NativeAdView mAdUnified = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_new, null);


                        populateNativeAdView(nativeAd, mAdUnified);
                        adPlaceholder.removeAllViews();
                        adPlaceholder.addView(mAdUnified);
                    }
                });


        builder.withNativeAdOptions(new NativeAdOptions.Builder()
                .setAdChoicesPlacement(2)
                .build());
        AdLoader adLoader = builder.withAdListener(new AdListener() {

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.e("AdsUtility", "Native Ads clicked");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.e("AdsUtility", "Native Ads close");

            }

            @Override
            public void onAdFailedToLoad(LoadAdError i) {
                super.onAdFailedToLoad(i);
                Log.e("AdsUtility", "Failed to load advance native :" + i.getMessage());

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
            public void onAdImpression() {
                super.onAdImpression();
                Log.e("AdsUtility", "Native Ads OnAdImpression");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("AdsUtility", "Native onAdLoaded");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.e("AdsUtility", "Native ads opened");
            }

        }).build();

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adLoader.loadAd(adRequest);
    }

    public final void populateNativeAdView(NativeAd nativeAd,
                                           NativeAdView adView) {

        // Asset views are registered on the NativeAdView before setNativeAd at the end, which
        // binds the ad to them. Headline and media are always filled.
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView())
                .setText(nativeAd.getHeadline());

        adView.getMediaView()
                .setMediaContent(nativeAd.getMediaContent());

        // CTA BUTTON
        if (nativeAd.getCallToAction() == null) {
            // A missing call to action, star rating or advertiser is hidden with INVISIBLE, which
            // keeps its layout space, while a missing icon uses GONE and collapses.
            adView.getCallToActionView()
                    .setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView()
                    .setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView())
                    .setText(nativeAd.getCallToAction());
        }

        // APP ICON
        if (nativeAd.getIcon() == null) {
            adView.getIconView()
                    .setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView()
                    .setVisibility(View.VISIBLE);
        }

        // STAR RATING
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView()
                    .setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView()
                    .setVisibility(View.VISIBLE);
        }

        // ADVERTISER
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView()
                    .setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView())
                    .setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView()
                    .setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Re-reads ids, then returns without work if any view for this size is cached, whether it is
     * loaded or still loading.
     */
    public void loadBanner(Context context, BannerSize size) {
        loadRemoteConfigIds();
        if (bannerAds.containsKey(size)) {
            return;
        }

        AdView bannerAdView =
                new AdView(context);

        bannerAdView.setAdUnitId(bannerId);

        // SMALL, MEDIUM and LARGE map to fixed AdSize constants. ADAPTIVE computes a width-based
        // size and needs an Activity context.
        switch (size) {
            case SMALL:
                bannerAdView.setAdSize(AdSize.BANNER);
                break;
            case MEDIUM:
                bannerAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                break;
            case ADAPTIVE:
                AdSize adaptiveSize = getAdaptiveBannerSize(context);
                bannerAdView.setAdSize(adaptiveSize);
                break;
            case LARGE:
                bannerAdView.setAdSize(AdSize.LARGE_BANNER);
                break;
        }

        bannerAdView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                bannerLoaded.put(size, false);
                // Dropped, so the next loadBanner for this size tries again.
                bannerAds.remove(size);
                Log.e("AdsUtility", size + " banner ad failed to load"
                        + ": " + error.getMessage());

            }


            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Marks the cached view ready so showBanner will attach it.
                bannerLoaded.put(size, true);
            }
        });

        // Cached before loadAd, so a call for the same size during the request returns early
        // instead of creating a second view.
        bannerAds.put(size, bannerAdView);

        AdRequest adRequest =
                new AdRequest.Builder().build();

        bannerAdView.loadAd(adRequest);

    }

    /**
     * Unless an ad is ready, restarts the ladder from the high id. The state is forced to idle so
     * the guard in loadInterstitial lets the request through.
     */
    public void retryInterstitial(Activity activity) {
        if (interstitialState != STATE_LOADED) {
            interstitialClickCount = 0;
            interstitialState = STATE_IDLE;
            loadInterstitial(activity);
        }
    }

    /**
     * Shows only when the cooldown has passed and a loaded ad exists. An until value of 0 means no
     * cooldown was ever set.
     */
    public void showInterstitial(Activity activity) {

        // COOLDOWN CHECK
        if (interstitialDelayPreference.getUntil() != 0 &&
                new Date().getTime() <= interstitialDelayPreference.getUntil()) {
            return;
        }

        // Requires a ready ad. After dismissal the state is IDLE, so the same ad object is not
        // shown twice.
        if (interstitialAd == null || interstitialState != STATE_LOADED) {
            return;
        }

        interstitialAd.show(activity);

        interstitialAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        interstitialState = STATE_IDLE;
                        isShowingFullscreen = false;
                        // Starts the cooldown. With a delay of 30000, showInterstitial returns
                        // early for the next 30 seconds.
                        interstitialDelayPreference.setUntil(new Date().getTime() + interstitialDelay);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError a) {
                        super.onAdFailedToShowFullScreenContent(a);
                        // A failed show returns to idle without a cooldown, so the next
                        // loadInterstitial call can request a new ad.
                        interstitialState = STATE_IDLE;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        isShowingFullscreen = true;
                    }
                });
    }

    /**
     * Attaches the cached banner for a size to parent when it has loaded. Otherwise it hides
     * parent and starts a load.
     */
    public void showBanner(Activity activity,
                           BannerSize networkSize,
                           ViewGroup parent) {

        AdView adView =
                bannerAds.get(networkSize);
        Boolean loaded = bannerLoaded.get(networkSize);
        if (adView == null ||
                loaded == null || !loaded) {

            // The banner appears only on a later showBanner call after this load succeeds.
            parent.setVisibility(View.GONE);

            loadBanner(activity, networkSize);
            return;
        }

        parent.removeAllViews();
        // A View can have only one parent, so the cached banner is detached from any earlier
        // container. Without this, addView would throw IllegalStateException.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent())
                    .removeView(adView);
        }

        parent.addView(adView);
        parent.setVisibility(View.VISIBLE);
    }


    /**
     * Results of showRewardedAd. onAdFailed fires when no ad is ready or showing fails, onRewarded
     * when the user earns the reward, and onAdClosed after dismissal.
     */
    public interface RewardCallback {

        void onAdClosed();

        void onAdFailed();

        void onRewarded(int amount, String type);
    }

    public void showRewardedAd(Activity activity,
                               RewardCallback callback) {

        // With no ad, the caller gets an immediate failure and a load starts so a later call can
        // succeed.
        if (rewardedAd == null) {

            callback.onAdFailed();

            loadRewardedAd(activity);

            return;
        }

        // The content callback is set before show so dismissal and failure events are received.
        rewardedAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {

                        // Clears the used ad, notifies the caller, then preloads the next ad so a
                        // later call can show right away.
                        isShowingFullscreen = false;
                        rewardedAd = null;
                        callback.onAdClosed();
                        loadRewardedAd(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                        Log.e("RewardAdManager",
                                "Ad failed to show fullscreen content: "
                                        + adError.getMessage());

                        // Clears the ad and reports failure. The next showRewardedAd then finds no
                        // ad and starts a load.
                        rewardedAd = null;
                        callback.onAdFailed();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        isShowingFullscreen = true;
                    }
                });

        rewardedAd.show(activity,
                new OnUserEarnedRewardListener() {

                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        // Passes the reward amount and type from the SDK straight to the caller.
                        callback.onRewarded(rewardItem.getAmount(),
                                rewardItem.getType());
                    }
                });
    }

    /** Ad placement switches: a flag is on when its remote-config boolean is true. */
    public static class FeatureFlags {
        /**
         * Reads through the remote config singleton on every call, so it reflects the latest
         * activated values. A key with no value reads as false.
         */
        public static boolean isEnabled(String key) {
            return FirebaseRemoteConfig.getInstance().getBoolean(key);
        }
    }

    /**
     * Requested banner size. loadBanner maps each value to an AdSize, and it also serves as the
     * cache key.
     */
    public enum BannerSize {
        SMALL,
        MEDIUM,
        LARGE,
        ADAPTIVE
    }


}
