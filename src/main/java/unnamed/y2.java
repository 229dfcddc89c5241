package unnamed;

/**
 * The app's stored interstitial cool-down: the time (ms since the epoch) until which no interstitial is shown;
 * 0 when none is pending.
 */
public class y2 {

    public static y2 instance;

    public long until;

    public static synchronized y2 a() {
        if (instance == null) {
            instance = new y2();
        }
        return instance;
    }

    public long b() {
        return until;
    }

    public void c(long until) {
        this.until = until;
    }
}
