// Stand-in for AdMob's com.google.android.gms.ads.MediaContent (play-services-ads is not served).
package unnamed;

public interface MediaContent {
}
