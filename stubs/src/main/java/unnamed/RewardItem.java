// Stand-in for AdMob's com.google.android.gms.ads.rewarded.RewardItem (play-services-ads is not served).
package unnamed;

public interface RewardItem {

    int getAmount();

    String getType();
}
