// Stand-in for AdMob's com.google.android.gms.ads.interstitial.InterstitialAd (play-services-ads is not served).
package unnamed;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd implements FullScreenContentCallback.Holder {

    private FullScreenContentCallback callback;
    private boolean shown;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        request.deliver(adUnitId, () -> callback.onAdLoaded(new InterstitialAd()), callback::onAdFailedToLoad);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    @Override
    public FullScreenContentCallback callback() {
        return callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback.play(this, activity, shown, null);
        shown = true;
    }
}
