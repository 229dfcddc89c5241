// Stand-in for AdMob's com.google.android.gms.ads.FullScreenContentCallback (play-services-ads is not served).
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    /** How the stand-in's full-screen ads play: an ad shows once, over an activity; reported on the main looper. */
    interface Holder {
        FullScreenContentCallback callback();
    }

    static void play(Holder ad, Activity activity, boolean alreadyShown, Runnable whileShown) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback callback = ad.callback();
            if (callback == null) {
                callback = new FullScreenContentCallback() {
                };
            }
            if (activity == null || alreadyShown) {
                callback.onAdFailedToShowFullScreenContent(new AdError(0,
                        activity == null ? "No activity to show the ad over" : "The ad has already been shown"));
                return;
            }
            callback.onAdShowedFullScreenContent();
            if (whileShown != null) {
                whileShown.run();
            }
            callback.onAdDismissedFullScreenContent();
        });
    }
}
