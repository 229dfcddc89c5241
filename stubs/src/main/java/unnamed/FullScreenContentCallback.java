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

    /** What the stand-in's full-screen ads share: an ad shows once, over an activity; reported on the main looper. */
    abstract static class Ad {
        private FullScreenContentCallback callback;
        private boolean shown;

        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        void play(Activity activity, Runnable whileShown) {
            boolean alreadyShown = shown;
            shown = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                FullScreenContentCallback callback = this.callback;
                if (callback == null) {
                    callback = new FullScreenContentCallback() {
                    };
                }
                if (activity == null || alreadyShown) {
                    callback.onAdFailedToShowFullScreenContent(new AdError(0,
                            activity == null ? "No activity to show the ad over" : "The ad has already been shown"));
                    return;
                }
                // Nothing appears on screen: dismissal is reported right after showing in the same
                // task, whereas AdMob waits for the user to close the ad.
                callback.onAdShowedFullScreenContent();
                if (whileShown != null) {
                    whileShown.run();
                }
                callback.onAdDismissedFullScreenContent();
            });
        }
    }
}
