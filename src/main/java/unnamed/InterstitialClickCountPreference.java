/*
 * Shares one in-memory instance, created on the first getInstance call; callers read and write
 * count directly.
 */
package unnamed;

/**
 * The app's stored interstitial click count.
 */
public class InterstitialClickCountPreference {

    public static InterstitialClickCountPreference instance;

    public int count;

    public static synchronized InterstitialClickCountPreference getInstance() {
        if (instance == null) {
            instance = new InterstitialClickCountPreference();
        }
        return instance;
    }
}
