package unnamed;

/**
 * The app's stored interstitial cool-down: the time (ms since the epoch) until which no interstitial is shown;
 * 0 when none is pending.
 */
public class InterstitialDelayPreference {

    public static InterstitialDelayPreference instance;

    public long until;

    public static synchronized InterstitialDelayPreference getInstance() {
        if (instance == null) {
            instance = new InterstitialDelayPreference();
        }
        return instance;
    }

    public long getUntil() {
        return until;
    }

    public void setUntil(long until) {
        this.until = until;
    }
}
