/*
 * Routes each home-screen button to its activity through a single click handler, and keeps a
 * static flag that other code can read to tell whether the games page was opened from here.
 */
package com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alberio.editor.birdphotoframe.birdphotoeditor.R;
import com.alberio.editor.birdphotoframe.birdphotoeditor.activities.GalleryActivity;
import com.alberio.editor.birdphotoframe.birdphotoeditor.activities.GamesActivity;
import com.alberio.editor.birdphotoframe.birdphotoeditor.collagegallery.CollageGalleryActivity;

import unnamed.BaseActivity;

/**
 * The home screen: opens photo editing, collage, my creations, games and the privacy page.
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener {

    /**
     * True while the games page is open, so the app open ad is not shown over it.
     */
    public static boolean gamesOpened = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.btnPhotoEditor).setOnClickListener(this);
        findViewById(R.id.btnCollage).setOnClickListener(this);
        findViewById(R.id.btnMyCreation).setOnClickListener(this);
        findViewById(R.id.btnGames).setOnClickListener(this);
        findViewById(R.id.btnPrivacy).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnPhotoEditor) {
            startActivity(new Intent(this, GalleryActivity.class));
        } else if (id == R.id.btnCollage) {
            startActivity(new Intent(this, CollageGalleryActivity.class));
        } else if (id == R.id.btnMyCreation) {
            startActivity(new Intent(this, MyCreationActivity.class));
        } else if (id == R.id.btnGames) {
            // Set before the games activity starts, so the flag is already true by the time the
            // app goes to the background.
            gamesOpened = true;
            startActivity(new Intent(this, GamesActivity.class));
        } else if (id == R.id.btnPrivacy) {
            startActivity(new Intent(this, WebActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        gamesOpened = false;
    }
}
