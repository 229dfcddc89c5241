// Stand-in for AdMob's com.google.android.gms.ads.interstitial.InterstitialAd (play-services-ads is not served).
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Unlike AdMob's class, it offers no getAdUnitId or response info.
 */
public class InterstitialAd extends FullScreenContentCallback.Ad {

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        request.deliver(adUnitId, () -> callback.onAdLoaded(new InterstitialAd()), callback::onAdFailedToLoad);
    }

    public void show(Activity activity) {
        play(activity, null);
    }
}
