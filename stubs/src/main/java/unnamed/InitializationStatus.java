// Stand-in for AdMob's com.google.android.gms.ads.initialization.InitializationStatus (not served).
package unnamed;

public interface InitializationStatus {
}
