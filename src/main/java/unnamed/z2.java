package unnamed;

/**
 * The app's stored interstitial click count.
 */
public class z2 {

    public static z2 instance;

    public int count;

    public static synchronized z2 a() {
        if (instance == null) {
            instance = new z2();
        }
        return instance;
    }
}
