// Stand-in for AdMob's com.google.android.gms.ads.LoadAdError (play-services-ads is not served).
package unnamed;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
