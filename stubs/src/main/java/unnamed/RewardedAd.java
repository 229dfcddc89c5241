// Stand-in for AdMob's com.google.android.gms.ads.rewarded.RewardedAd (play-services-ads is not served).
// Watching it to the end earns one unit of the reward type "reward".
package unnamed;

import android.app.Activity;
import android.content.Context;

public class RewardedAd extends FullScreenContentCallback.Ad {

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        request.deliver(adUnitId, () -> callback.onAdLoaded(new RewardedAd()), callback::onAdFailedToLoad);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        play(activity, () -> listener.onUserEarnedReward(new RewardItem() {
            @Override
            public int getAmount() {
                return 1;
            }

            @Override
            public String getType() {
                return "reward";
            }
        }));
    }
}
