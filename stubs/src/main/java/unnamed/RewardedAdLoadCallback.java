// Stand-in for AdMob's com.google.android.gms.ads.rewarded.RewardedAdLoadCallback (not served).
package unnamed;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
