// Stand-in for Firebase app initialisation (FirebaseApp.initializeApp, not served): gives Remote Config its context.
package unnamed;

import android.content.Context;

public final class AppInitializer {

    private AppInitializer() {
    }

    public static void initialize(Context context) {
        FirebaseRemoteConfig.getInstance().attach(context);
    }
}
