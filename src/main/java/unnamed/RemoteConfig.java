package unnamed;

/**
 * Remembers whether the remote config fetch has completed; screens poll it before loading ads.
 */
public class RemoteConfig {

    public static RemoteConfig instance;

    public boolean fetched = false;

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    public boolean isFetched() {
        return fetched;
    }

    public void setFetched(boolean fetched) {
        this.fetched = fetched;
    }
}
