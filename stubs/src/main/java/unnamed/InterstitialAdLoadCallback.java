// Stand-in for AdMob's com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback (not served).
package unnamed;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
