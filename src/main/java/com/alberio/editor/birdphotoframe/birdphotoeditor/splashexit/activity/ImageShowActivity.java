/*
 * Displays one saved image chosen in MyCreationActivity, read from that class's static path list
 * at its static selected index, and loads ads once remote config is available. Each onResume calls
 * checkRemoteConfig, which either loads ads at once or polls every retryDelay milliseconds on the
 * shared Handler. onStop clears that Handler, which ends any poll until the next resume.
 */
package com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alberio.editor.birdphotoframe.birdphotoeditor.R;

import unnamed.AdsApplication;
import unnamed.BaseActivity;
import unnamed.RemoteConfig;

public class ImageShowActivity extends BaseActivity {
public ImageView backButton;
    public Handler handler = new Handler();
    /**
     * Interval between remote-config checks in the polling loop.
     */
    public final int retryDelay = 2000; // milliseconds
    public ViewGroup adContainer;

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        AdsApplication.getInstance().loadRemoteConfigIds();

        adContainer = findViewById(R.id.ad_view_container);

        // Guards against an index past the end: with three paths and selectedIndex 3, the screen
        // finishes at once. finish does not return, so the back button below is still wired.
        if (MyCreationActivity.imagePaths.size() > MyCreationActivity.selectedIndex) {
            ImageView imgShow = findViewById(R.id.img);
            imgShow.setImageURI(Uri.parse(MyCreationActivity.imagePaths.get(MyCreationActivity.selectedIndex)));

        } else {
            finish();

        }
        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        checkRemoteConfig();
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Requests all four banner sizes and an interstitial, but places only the adaptive banner, and
     * only when the "imgview_bnr" flag is on.
     */
    public void loadAds() {


        AdsApplication.getInstance().loadBanner(this, AdsApplication.BannerSize.SMALL);
        AdsApplication.getInstance().loadBanner(this, AdsApplication.BannerSize.MEDIUM);
        AdsApplication.getInstance().loadBanner(this, AdsApplication.BannerSize.LARGE);
        AdsApplication.getInstance().loadBanner(this, AdsApplication.BannerSize.ADAPTIVE);
        AdsApplication.getInstance().retryInterstitial(this);

        if (AdsApplication.FeatureFlags.isEnabled("imgview_bnr")) {
            AdsApplication.getInstance().showBanner(this, AdsApplication.BannerSize.ADAPTIVE, adContainer);
        }


    }
    public void checkRemoteConfig(){
        // Polling example: if the fetch completes 5 s after resume, the runnable runs at 0, 2, 4
        // and 6 s. It calls initAds each time and calls loadAds only at 6 s.
        if (!RemoteConfig.getInstance().isFetched()) {
            Log.e("Firebase", "not fetched");
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Log.e("Firebase", "handler start");
                    if (!RemoteConfig.getInstance().isFetched()) {
                        Log.e("Firebase", "handler not fetched");

                        AdsApplication.getInstance().initAds();
                        // Re-posting the same runnable forms the loop, which ends only when the
                        // config is fetched or onStop removes it.
                        handler.postDelayed(this, retryDelay);

                    } else {
                        Log.e("Firebase", "handler fetched");
                        AdsApplication.getInstance().initAds();

                        loadAds();


                    }
                }
            };
            handler.post(runnable);

        } else {
            AdsApplication.getInstance().initAds();
            Log.e("Firebase", "startfb fetched");
            loadAds();

        }
    }
}
