/*
 * Robolectric tests of the ad flow, each started at the home screen through AppHost.startToHome
 * and advanced with AppHost.idle. The first checks remote config defaults, then a screen that
 * loads its interstitial and banners only after the fetch. The second covers the app-open ad: unit
 * fallback, the four-hour expiry and showing on return to the foreground. The third covers
 * interstitial fallback and the cool-down that starts when the ad closes. The tests share static
 * ad state, which the setup method clears before each one.
 */
package com.alberio.editor.birdphotoframe.birdphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity.MyCreationActivity;
import com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import unnamed.AdsApplication;
import unnamed.AppOpenAd;
import unnamed.EditorConstants;
import unnamed.FirebaseRemoteConfig;
import unnamed.RemoteConfig;
import unnamed.InterstitialDelayPreference;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * One hour in milliseconds; the app-open test places loadTime around 4 * HOUR.
     */
    private static final long HOUR = 3600000L;

    /**
     * Resets every static value the tests assert on, so no result depends on which test ran
     * before.
     */
    @Before
    public void freshAdState() {
        // The ad state is static and outlives one application.
        AdsApplication.sInstance = null;
        AdsApplication.interstitialAd = null;
        AdsApplication.rewardedAd = null;
        AdsApplication.bannerAds.clear();
        AdsApplication.bannerLoaded.clear();
        AdsApplication.isShowingFullscreen = false;
        // Unfetched, so a screen must wait for the fetch before loading ads, as the first test
        // checks.
        RemoteConfig.getInstance().setFetched(false);
        // An end time of 0 is in the past, so no interstitial cool-down is active at the start.
        InterstitialDelayPreference.getInstance().setUntil(0);
        MyApplication.isShowingAd = false;
    }

    @Test
    public void defaultsComeFromTheXmlAndAScreenLoadsItsAdsOnceFetched() throws Exception {
        SplashActivity home = AppHost.startToHome();
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // These values come from the defaults alone, since no setDefaultsAsync call has run yet.
        assertEquals("test-interstitial-high", config.getString("adm_int_high"));
        assertEquals(30000L, config.getLong("adm_int_delay"));
        assertTrue(AdsApplication.FeatureFlags.isEnabled("creation_bnr"));
        // A unit id key is not reported as an enabled feature flag.
        assertFalse(AdsApplication.FeatureFlags.isEnabled("adm_int_high"));

        // One saved creation, so My creations asks for its banner.
        File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/" + EditorConstants.APP_NAME);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "one.jpg"))) {
            out.write(new byte[2048]);
        }
        home.findViewById(R.id.btnMyCreation).performClick();
        MyCreationActivity creations = AppHost.next(home, MyCreationActivity.class);
        // The screen polls every 2000 ms; the fetch completes on the first poll, the ads load on the next.
        assertTrue(RemoteConfig.getInstance().isFetched());
        // Just after the screen starts there is no interstitial yet; the load waits for the next
        // poll.
        assertNull(AdsApplication.interstitialAd);
        // Advancing 2000 ms reaches that poll.
        AppHost.idle(2000);
        AdsApplication ads = AdsApplication.getInstance();
        // With default config the high unit id is the one used.
        assertEquals("test-interstitial-high", ads.currentInterstitialId);
        assertNotNull(AdsApplication.interstitialAd);
        assertEquals(ads.STATE_LOADED, ads.interstitialState);
        // The banner unit id is read from the "" key: empty, so every banner fails and stays hidden.
        assertEquals("", ads.bannerId);
        // Both banner sizes record a failed load.
        assertEquals(Boolean.FALSE, AdsApplication.bannerLoaded.get(AdsApplication.BannerSize.ADAPTIVE));
        assertEquals(Boolean.FALSE, AdsApplication.bannerLoaded.get(AdsApplication.BannerSize.SMALL));
        assertEquals(View.GONE, creations.adContainer.getVisibility());
        assertEquals(0, creations.adContainer.getChildCount());

        // A failed size is loaded again once a unit id arrives, and then shows.
        Map<String, Object> banner = new HashMap<>();
        banner.put("", "test-banner");
        config.setDefaultsAsync(banner);
        // Only ADAPTIVE is loaded again; after the idle, showBanner adds it to the container as
        // its single child.
        ads.loadBanner(creations, AdsApplication.BannerSize.ADAPTIVE);
        AppHost.idle(10);
        ads.showBanner(creations, AdsApplication.BannerSize.ADAPTIVE, creations.adContainer);
        assertEquals(View.VISIBLE, creations.adContainer.getVisibility());
        assertEquals(1, creations.adContainer.getChildCount());
    }

    @Test
    public void appOpenAdFallsBackHighMedPlainKeepsFourHoursAndShowsOnForeground() {
        SplashActivity home = AppHost.startToHome();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        MyApplication.AppOpenAdManager manager = app.appOpenAdManager;
        // Coming to the foreground behind the splash only preloads, from the high unit.
        assertNotNull(manager.appOpenAd);
        assertEquals("test-appopen-high", MyApplication.getAdUnitId());

        // The high and med ids are empty, so loads from them fail and only the plain id can
        // succeed.
        Map<String, Object> failing = new HashMap<>();
        failing.put("adm_appopen_high", "");
        failing.put("adm_appopen_med", "");
        failing.put("adm_appopen", "test-appopen");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(failing);

        // Within 4 hours the cached ad is kept: no new load.
        manager.loadTime = System.currentTimeMillis() - 4 * HOUR + 60000;
        // loadTime is 3 h 59 min ago, still inside the window, so loadAd starts nothing and the
        // high id stays current.
        manager.loadAd(home);
        assertFalse(manager.isLoadingAd);
        assertEquals("test-appopen-high", MyApplication.getAdUnitId());

        // Past 4 hours it is stale: not shown, a new one loads, falling back high -> med -> plain.
        manager.loadTime = System.currentTimeMillis() - 4 * HOUR - 1;
        // At 4 h plus 1 ms the ad is too old: it is not shown, and a new load starts.
        manager.showAdIfAvailable(home);
        assertFalse(MyApplication.isShowingAd);
        AppHost.idle(10);
        assertEquals("test-appopen", MyApplication.getAdUnitId());
        // After falling back to the plain unit, adLoadCase is back to 0.
        assertEquals(0, app.adLoadCase);
        assertTrue(manager.isAdAvailable());

        // Back to the foreground over home: the ad shows, is dismissed, and the next one loads.
        AppOpenAd cached = manager.appOpenAd;
        // The process lifecycle is cast to LifecycleRegistry so the test can send stop and start
        // itself.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        // Stop then start acts as leaving and returning to the app, which shows the cached ad.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertTrue(MyApplication.isShowingAd);
        // The idle lets the ad be dismissed; dismissal clears the flag and loads a different ad
        // object.
        AppHost.idle(10);
        assertFalse(MyApplication.isShowingAd);
        assertTrue(manager.isAdAvailable());
        assertNotSame(cached, manager.appOpenAd);
    }

    @Test
    public void interstitialFallsBackThenCoolsDownAfterItCloses() {
        SplashActivity home = AppHost.startToHome();
        Map<String, Object> highFails = new HashMap<>();
        highFails.put("adm_int_high", "");
        highFails.put("", "test-interstitial-mid");
        // A cool-down of 30000 ms after each closed interstitial.
        highFails.put("adm_int_delay", "30000");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(highFails);
        AdsApplication ads = AdsApplication.getInstance();
        // Reads the unit ids again so the loads below use the new defaults.
        ads.loadRemoteConfigIds();

        ads.retryInterstitial(home);
        AppHost.idle(10);
        // One retry counts one click; the empty high id fails and the mid id loads.
        assertEquals(1, ads.interstitialClickCount);
        assertEquals("test-interstitial-mid", ads.currentInterstitialId);
        assertEquals(ads.STATE_LOADED, ads.interstitialState);

        ads.showInterstitial(home);
        AppHost.idle(10);
        long closedAt = System.currentTimeMillis();
        assertEquals(ads.STATE_IDLE, ads.interstitialState);
        assertFalse(AdsApplication.isShowingFullscreen);
        long until = InterstitialDelayPreference.getInstance().getUntil();
        // The end time is the close time plus 30000. closedAt is read after the close, so the end
        // is at most closedAt + 30000, and above closedAt + 29000 if the read comes within 1000
        // ms.
        assertTrue(until > closedAt + 29000 && until <= closedAt + 30000);

        // Loaded again, but within the cool-down nothing shows.
        ads.retryInterstitial(home);
        AppHost.idle(10);
        ads.showInterstitial(home);
        AppHost.idle(10);
        // Still LOADED: the ad was kept and not shown during the cool-down.
        assertEquals(ads.STATE_LOADED, ads.interstitialState);

        // Once the cool-down has passed it shows.
        InterstitialDelayPreference.getInstance().setUntil(System.currentTimeMillis() - 1);
        ads.showInterstitial(home);
        AppHost.idle(10);
        assertEquals(ads.STATE_IDLE, ads.interstitialState);
    }
}
