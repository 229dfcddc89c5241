// Stand-in for AdMob's com.google.android.gms.ads.OnUserEarnedRewardListener (play-services-ads is not served).
package unnamed;

public interface OnUserEarnedRewardListener {

    void onUserEarnedReward(RewardItem rewardItem);
}
