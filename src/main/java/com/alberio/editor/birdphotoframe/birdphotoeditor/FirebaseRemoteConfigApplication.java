/*
 * Sets up the app-wide remote config at startup, after MyApplication's own setup, and keeps the
 * application and config in static fields that getRemoteConfig reads. super.onCreate runs first,
 * so MyApplication has already obtained a config instance and set its defaults.
 */
package com.alberio.editor.birdphotoframe.birdphotoeditor;

import android.content.Context;

import unnamed.AppInitializer;
import unnamed.FirebaseRemoteConfig;
import unnamed.FirebaseRemoteConfigSettings;

public class FirebaseRemoteConfigApplication extends MyApplication {
    public static FirebaseRemoteConfig remoteConfig;
    public static FirebaseRemoteConfigApplication instance;

    public static synchronized FirebaseRemoteConfig getRemoteConfig(){
        return remoteConfig;
    }
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.initialize(this);
        instance = this;
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // 86400 seconds is 24 hours, the minimum gap between config fetches.
        FirebaseRemoteConfigSettings configSettings =
                new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(86400L)
                        .build();

        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }
}
