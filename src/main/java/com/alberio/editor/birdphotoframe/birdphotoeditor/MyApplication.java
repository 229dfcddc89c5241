/*
 * Shows app-open ads when the app as a whole returns to the foreground, or preloads one when it
 * can't show. Activity lifecycle callbacks keep currentActivity pointing at the last started
 * activity. The process ON_START event calls onMoveToForeground, which hands that activity to the
 * inner AppOpenAdManager. The manager picks an ad unit from remote config by adLoadCase, falls
 * back through three keys when a load fails, keeps one loaded ad that counts as usable for four
 * hours, and reloads after each show ends. adLoadCase and the static adUnitId are shared between
 * the outer class and the manager.
 */
package com.alberio.editor.birdphotoframe.birdphotoeditor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.MobileAds;
import com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity.FirstSplashActivity;
import com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity.SplashActivity;

import java.util.Date;

import unnamed.AdError;
import unnamed.AdRequest;
import unnamed.AdsApplication;
import unnamed.AppOpenAd;
import unnamed.FirebaseRemoteConfig;
import unnamed.FullScreenContentCallback;
import unnamed.InitializationStatus;
import unnamed.LoadAdError;
import unnamed.OnInitializationCompleteListener;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Holds the single ad slot and its loading and showing flags; it is created at the end of
     * onCreate.
     */
    public AppOpenAdManager appOpenAdManager;

    /**
     * Remote config whose string values give the app-open ad unit IDs in loadAd.
     */
    public FirebaseRemoteConfig config;
    /**
     * Last started activity, updated only while the manager shows no ad, so a start during an ad
     * leaves it unchanged. It is the context used for loading and showing.
     */
    public Activity currentActivity;
    /**
     * Unit ID used by the most recent load request; loadAd overwrites it for cases 0 to 2 and
     * reuses it otherwise.
     */
    public static String adUnitId;

    /**
     * Selects the remote config key in loadAd: 0 reads adm_appopen_high, 1 adm_appopen_med, 2
     * adm_appopen. Failures step it up, and a successful load sets it back to 0.
     */
    public int adLoadCase = 0;

    public static String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Stores the ID in the static field and returns the same argument, which loadAd ignores.
     */
    public static String setAdUnitId(String adUnitId) {
        MyApplication.adUnitId = adUnitId;
        return adUnitId;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Reads the manager's own flag, not the static isShowingAd below.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    /**
     * Static show flag, set just before an ad is presented and cleared in both end callbacks; it
     * is separate from AppOpenAdManager.isShowingAd.
     */
    public static boolean isShowingAd;


    @Override
    public void onCreate() {
        super.onCreate();
        // Registering this object makes onActivityStarted run on each activity start, which keeps
        // currentActivity current.
        registerActivityLifecycleCallbacks(this);

        config = FirebaseRemoteConfig.getInstance();
        // Defaults from the XML resource supply the ad unit keys until fetched values exist.
        config.setDefaultsAsync(R.xml.remote_config_defaults);

        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
        // Process-level observer, so ON_START reaches onMoveToForeground when the app as a whole
        // becomes visible, not on each switch between activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        appOpenAdManager = new AppOpenAdManager();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {

        // Shows an ad only when no splash screen is active, the gamesOpened flag is clear and no
        // other full-screen ad is up. Otherwise it only preloads, so an ad is ready next time.
        if ((!FirstSplashActivity.splashActive) && (!SplashActivity.gamesOpened) && (!AdsApplication.isShowingFullscreen))
        {
            appOpenAdManager.showAdIfAvailable(currentActivity);

        }
        else
        {
            appOpenAdManager.loadAd(currentActivity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * Interface definition for a callback to be invoked when an app open ad is complete.
     */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /**
     * Inner class that loads and shows app open ads.
     */
    public class AppOpenAdManager {

        /**
         * The one preloaded ad; null until a load succeeds, and null again after each show ends.
         */
        public AppOpenAd appOpenAd = null;
        public boolean isLoadingAd = false;
        public boolean isShowingAd = false;

        public long loadTime = 0;

        public final boolean isAdAvailable() {
            // Example: an ad loaded 5 hours ago has an age of 18,000,000 ms, which is not under 4
            // × 3,600,000 = 14,400,000. It counts as unavailable, and a new one loads.
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
        }

        public final void loadAd(Context context) {
            // Returns early when a request is in flight or a fresh ad is already held, so loads do
            // not overlap and a usable ad is not replaced.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }


            // The chosen ID goes into the shared static field, and the load call below reads it
            // back.
            switch (adLoadCase) {
                case 0:
                    setAdUnitId(config.getString("adm_appopen_high"));
                    Log.e("Adsss AppOpen", "Ad load case 0: " + adLoadCase);
                    break;
                case 1:
                    setAdUnitId(config.getString("adm_appopen_med"));
                    Log.e("Adsss AppOpen", "Ad load case 1 :" + adLoadCase);
                    break;
                case 2:
                    setAdUnitId(config.getString("adm_appopen"));
                    Log.e("Adsss AppOpen", "Ad load case 2 :" + adLoadCase);
                    break;
            }

            // Set before the asynchronous request, so repeated calls stop at the guard until a
            // callback clears it.
            isLoadingAd = true;
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(
                    context,
                    MyApplication.getAdUnitId(),
                    request,
                    1,
                    new AppOpenAd.LoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoadingAd = false;
                            loadTime = (new Date()).getTime();
                            // A success resets the fallback chain, so the next load starts again
                            // from the high key.
                            adLoadCase = 0;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            isLoadingAd = false;
                            // Fallback chain: a failure at 0 retries with the med key, and a
                            // failure at 1 retries with the plain key. After case 2 the value is
                            // 3, which no case matches. That retry reuses the last unit ID, and a
                            // failure at 3 starts no further retry but sends the next load back to
                            // the high key.
                            switch (adLoadCase) {
                                case 0:
                                    adLoadCase++;
                                    Log.e("Adsss AppOpen", "case 0: " + adLoadCase);
                                    loadAd(context);
                                    break;
                                case 1:
                                    adLoadCase++;
                                    Log.e("Adsss AppOpen", "case 1: " + adLoadCase);
                                    loadAd(context);
                                    break;
                                case 2:
                                    adLoadCase++;
                                    Log.e("Adsss AppOpen", "case 2: " + adLoadCase);
                                    loadAd(context);
                                    break;
                                default:
                                    adLoadCase = 0;
                            }

                        }
                    });
        }

        /**
         * Convenience overload that passes a listener that does nothing.
         */
        public final void showAdIfAvailable(Activity activity) {
            showAdIfAvailable(
                    activity,
                    new OnShowAdCompleteListener() {
                        @Override
                        public void onShowAdComplete() {
                        }
                    });
        }

        public final void showAdIfAvailable(
                final Activity activity,
                final OnShowAdCompleteListener onShowAdCompleteListener) {
            if (isShowingAd) {
                return;
            }

            // Without a usable ad the listener runs at once and a load starts, so the caller is
            // not kept waiting.
            if (!isAdAvailable()) {
                onShowAdCompleteListener.onShowAdComplete();
                loadAd(activity);
                return;
            }

            MyApplication.isShowingAd = true;
            // Both end callbacks clear the ad before calling loadAd, because a fresh non-null ad
            // would make loadAd return at its guard.
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            appOpenAd = null;
                            isShowingAd = false;
                            onShowAdCompleteListener.onShowAdComplete();
                            loadAd(activity);
                            MyApplication.isShowingAd = false;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            appOpenAd = null;
                            isShowingAd = false;
                            onShowAdCompleteListener.onShowAdComplete();
                            loadAd(activity);
                            MyApplication.isShowingAd = false;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                        }
                    });
            // Set only after the callback is attached and just before show, so a second call
            // returns at the top.
            isShowingAd = true;
            appOpenAd.show(activity);
        }

        public final boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            // The age in milliseconds is compared with numHours × 3,600,000.
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }
    }
}
