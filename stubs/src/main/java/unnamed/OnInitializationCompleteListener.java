// Stand-in for AdMob's com.google.android.gms.ads.initialization.OnInitializationCompleteListener (not served).
package unnamed;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
