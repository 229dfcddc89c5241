/*
 * Shows a splash screen that configures remote config, starts a fetch, and after 2.5 seconds opens
 * SplashActivity. The static flag marks the span between onCreate and that launch. The Handler
 * holds the timed launch so that onDestroy can cancel it.
 */
package com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.alberio.editor.birdphotoframe.birdphotoeditor.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import unnamed.BaseActivity;
import unnamed.FirebaseRemoteConfig;
import unnamed.FirebaseRemoteConfigSettings;

public class FirstSplashActivity extends BaseActivity {

    /**
     * Set true in onCreate and set false only by the timed runnable, so it stays true if the
     * splash is destroyed before the 2500 ms pass.
     */
    public static boolean splashActive = false;
    public FirebaseRemoteConfig remoteConfig;
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        splashActive = true;
        // Get Remote Config instance.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // 3600 seconds, one hour, is passed as the minimum interval between fetches.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().
                setMinimumFetchIntervalInSeconds(3600L).
                build();

        remoteConfig.setConfigSettings(configSettings);
        // Defaults come from an XML resource and are set before the fetch is started.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        fetchRemoteConfig();

        // After 2500 ms SplashActivity opens whether or not the fetch below has completed; nothing
        // waits on its result. A splash that is closed first opens nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(FirstSplashActivity.this, SplashActivity.class);
                FirstSplashActivity.this.startActivity(intent);
                splashActive = false;
            }
        }, 2500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    public final void fetchRemoteConfig() {
        // Passing this activity scopes the listener to it under the Tasks API, which drops the
        // listener once the activity stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                // A failed task is never read, because getResult on a failed task throws.
                if (task.isSuccessful()) {
                    boolean updated = task.getResult();
                }
            }
        });
    }
}
