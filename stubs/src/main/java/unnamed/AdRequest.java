// Stand-in for AdMob's com.google.android.gms.ads.AdRequest (play-services-ads is not served). There is no ad
// server: a load for an empty ad unit id fails with a LoadAdError, any other id loads; both reported on the main looper.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class AdRequest {

    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    void deliver(String adUnitId, Runnable onLoaded, Consumer<LoadAdError> onFailed) {
        Handler main = new Handler(Looper.getMainLooper());
        if (adUnitId == null || adUnitId.isEmpty()) {
            LoadAdError error = new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid request: missing ad unit id");
            main.post(() -> onFailed.accept(error));
        } else {
            main.post(onLoaded);
        }
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
