// Stand-in for AdMob's com.google.android.gms.ads.appopen.AppOpenAd (play-services-ads is not served).
package unnamed;

import android.app.Activity;
import android.content.Context;

public class AppOpenAd implements FullScreenContentCallback.Holder {

    private FullScreenContentCallback callback;
    private boolean shown;

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, LoadCallback callback) {
        request.deliver(adUnitId, () -> callback.onAdLoaded(new AppOpenAd()), callback::onAdFailedToLoad);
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

    public abstract static class LoadCallback extends LoadCallback2<AppOpenAd> {
    }
}
