// Stand-in for AdMob's com.google.android.gms.ads.appopen.AppOpenAd (play-services-ads is not served).
package unnamed;

import android.app.Activity;
import android.content.Context;

public class AppOpenAd extends FullScreenContentCallback.Ad {

    /**
     * Orientation is ignored; AdMob requests an ad for it.
     */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation, LoadCallback callback) {
        request.deliver(adUnitId, () -> callback.onAdLoaded(new AppOpenAd()), callback::onAdFailedToLoad);
    }

    public void show(Activity activity) {
        play(activity, null);
    }

    public abstract static class LoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
