/*
 * Shows an image that was just saved, passed as the path of the launching intent's data Uri. It
 * offers sharing to three specific apps or to any app through a chooser, plus a home button back
 * to SplashActivity. A rate dialog is scheduled one second after launch unless the "dontshow"
 * preference in "mypref" is true; the dialog's store and feedback buttons set that preference,
 * while its close button leaves it unset. A native ad is requested in onCreate when "share_ntv" is
 * on. Banners and the interstitial load through the same resume-time remote-config poll as the
 * other screens, which onStop stops.
 */
package com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.alberio.editor.birdphotoframe.birdphotoeditor.R;

import java.io.File;

import unnamed.AdsApplication;
import unnamed.BaseActivity;
import unnamed.BitmapLoader2;
import unnamed.RemoteConfig;
import unnamed.ScreenHelper;

public class SaveActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Absolute path of the displayed image, used by every share button.
     */
    public String imagePath;

    public AdsApplication adHelper;

    /**
     * Copies the stored preference at creation time and is not updated when the dialog later sets
     * the preference.
     */
    public boolean dontShowRate = false;
    public Handler handler = new Handler();
    public final int retryDelay = 2000; // milliseconds

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        AdsApplication.getInstance().loadRemoteConfigIds();
        adHelper = AdsApplication.getInstance();


        // Same preference file and key that the dialog's buttons write, so choosing rate or
        // feedback suppresses the dialog on later launches.
        SharedPreferences sharedPreferences = SaveActivity.this.getSharedPreferences("mypref",
                Context.MODE_PRIVATE);
        dontShowRate = sharedPreferences.getBoolean("dontshow", false);
        if (!dontShowRate) {
            scheduleRateDialog();
        }
        if (AdsApplication.FeatureFlags.isEnabled("share_ntv")) {
            AdsApplication.getInstance().loadNativeAd(this);
        }
        Intent extra = getIntent();
        ScreenHelper.init(this);
        ScreenHelper.applyScale(this, 10.0f);
        ImageView ivSharePhoto = findViewById(R.id.ivSharePhoto);
        // The intent must carry data with a path; a null data Uri throws here.
        imagePath = new File(extra.getData().getPath()).getAbsolutePath();
        ivSharePhoto.setImageBitmap(BitmapLoader2.loadBitmap(this, new int[]{720, 720}, imagePath));
        // All five views share onClick, which dispatches on the view id.
        findViewById(R.id.ivHome).setOnClickListener(this);
        findViewById(R.id.rlShareFb).setOnClickListener(this);
        findViewById(R.id.rlShareInsta).setOnClickListener(this);
        findViewById(R.id.rlShareWa).setOnClickListener(this);
        findViewById(R.id.rlShareMore).setOnClickListener(this);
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

    public final void scheduleRateDialog() {
        // A separate Handler, so onStop does not cancel it. The isFinishing and isDestroyed checks
        // keep the dialog off a closing activity and off one that a rotation has replaced.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed()) {
                    showRateDialog();
                }
            }
        }, 1000);/*Rate dialog will display after 1 second of launch*/
    }

    /**
     * Builds the rate dialog. The rating listener decides which of three buttons is visible, and
     * each button that closes the dialog dismisses it itself.
     */
    public void showRateDialog() {
        final Dialog dialog = new Dialog(SaveActivity.this, R.style.DialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //need to do cancle dialog on back press
        dialog.setCancelable(true);
        //need to do cancle dialog on touch outside
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.rate_dialog);
        SimpleRatingBar mRatingbar = dialog.findViewById(R.id.rate_feedback);
        mRatingbar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                // The cast truncates, so 4.5 stars counts as 4 and shows the feedback button; only
                // a full 5 shows the store button.
                switch ((int) rating) {
                    // Ratings 1 to 4 all show only the feedback button.
                    case 1:
                        dialog.findViewById(R.id.btnDisable).setVisibility(View.GONE);
                        dialog.findViewById(R.id.btnFeedback).setVisibility(View.VISIBLE);
                        dialog.findViewById(R.id.btnGplay).setVisibility(View.GONE);
                        break;
                    case 2:

                        dialog.findViewById(R.id.btnDisable).setVisibility(View.GONE);
                        dialog.findViewById(R.id.btnFeedback).setVisibility(View.VISIBLE);
                        dialog.findViewById(R.id.btnGplay).setVisibility(View.GONE);

                        break;
                    case 3:

                        dialog.findViewById(R.id.btnDisable).setVisibility(View.GONE);
                        dialog.findViewById(R.id.btnFeedback).setVisibility(View.VISIBLE);
                        dialog.findViewById(R.id.btnGplay).setVisibility(View.GONE);
                        break;
                    case 4:
                        dialog.findViewById(R.id.btnDisable).setVisibility(View.GONE);
                        dialog.findViewById(R.id.btnFeedback).setVisibility(View.VISIBLE);
                        dialog.findViewById(R.id.btnGplay).setVisibility(View.GONE);
                        break;
                    case 5:
                        dialog.findViewById(R.id.btnDisable).setVisibility(View.GONE);
                        dialog.findViewById(R.id.btnFeedback).setVisibility(View.GONE);
                        dialog.findViewById(R.id.btnGplay).setVisibility(View.VISIBLE);
                        break;
                    // Any other value, such as 0, shows only btnDisable.
                    default:
                        dialog.findViewById(R.id.btnDisable).setVisibility(View.VISIBLE);
                        dialog.findViewById(R.id.btnFeedback).setVisibility(View.GONE);
                        dialog.findViewById(R.id.btnGplay).setVisibility(View.GONE);


                }

            }
        });
        dialog.findViewById(R.id.btnGplay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // openMarket handles a missing store app itself, and this catch takes any other
                // exception. The preference is written and the dialog is closed in every case.
                try {
                    openMarket();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SharedPreferences sharedPreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("dontshow", true);
                // apply writes to disk asynchronously, but later reads in this process see the new
                // value at once.
                editor.apply();
                dialog.dismiss();

            }
        });
        dialog.findViewById(R.id.ivCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing leaves "dontshow" unset, so the dialog is scheduled again on the next
                // launch.
                dialog.dismiss();

            }
        });
        dialog.findViewById(R.id.btnFeedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preference is written before the mail app is opened, so it holds even if
                // starting the mail app fails.
                SharedPreferences sharedPreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("dontshow", true);
                editor.apply();
                Intent email = new Intent(Intent.ACTION_SEND);
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@developer.example"});
                email.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Bird Photo Editor app");

                email.putExtra(Intent.EXTRA_TEXT, " Your suggestion here....");
                email.putExtra(Intent.EXTRA_CC, new String[]{"cc@developer.example"});
                email.setType("font/html");
                // Restricts the intent to a single mail app package; the catch below shows a toast
                // if starting throws ActivityNotFoundException.
                email.setPackage("com.google.android.gm");

                try {
                    startActivity(Intent.createChooser(email, "Send mail"));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(SaveActivity.this, "There are no email app installed.", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public void checkRemoteConfig() {
        // Same polling scheme as the other screens: initAds runs on every 2000 ms tick until the
        // config is fetched, and then loadAds runs once.
        if (!RemoteConfig.getInstance().isFetched()) {
            Log.e("Firebase", "not fetched");
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Log.e("Firebase", "handler start");
                    if (!RemoteConfig.getInstance().isFetched()) {
                        Log.e("Firebase", "handler not fetched");

                        AdsApplication.getInstance().initAds();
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

    @Override
    public void onBackPressed() {
        // Neither super nor finish is called. With CLEAR_TOP, if SplashActivity is already in the
        // task, the activities above it, this one included, are closed; otherwise a new
        // SplashActivity is started.
        setResult(RESULT_OK);
        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);


    }

    @Override
    public void onClick(View v) {
        // The share intent and its FileProvider Uri are built before the switch, so every button,
        // home included, first resolves the Uri for imagePath.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(SaveActivity.this, "com.alberio.editor.birdphotoframe.birdphotoeditor.provider", new File(this.imagePath)));
        switch (v.getId()) {
            case R.id.ivHome:
                setResult(RESULT_OK);
                Intent homeIntent = new Intent(getApplicationContext(), SplashActivity.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
                break;
            case R.id.rlShareFb:
                try {
                    // Pinning the package sends the share to one app. If that app is not
                    // installed, startActivity throws and the toast is shown instead.
                    intent.setPackage("com.facebook.katana");
                    startActivity(intent);
                } catch (Exception sn){
                    Toast.makeText(this,"Facebook doesn't installed",Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.rlShareInsta:
                try {
                    intent.setPackage("com.instagram.android");
                    startActivity(intent);
                } catch (Exception sn){
                    Toast.makeText(this,"Instagram doesn't installed",Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.rlShareMore:
                // The chooser lists every app that accepts an image share.
                startActivity(Intent.createChooser(intent, "Share Image using"));
                break;
            case R.id.rlShareWa:
                try {
                    intent.setPackage("com.whatsapp");
                    startActivity(intent);
                } catch (Exception sn){
                    Toast.makeText(this,"WhatsApp doesn't installed",Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar home button takes the back path, and the item is still passed on to super.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public final void openMarket() {
        // The market scheme needs an installed store app; without one, startActivity throws
        // ActivityNotFoundException and a toast is shown.
        Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        try {
            startActivity(marketIntent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(SaveActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only requests banners and the interstitial; no banner is placed from this class.
     */
    public void loadAds() {

        AdsApplication.getInstance().loadBanner(this, AdsApplication.BannerSize.SMALL);
        AdsApplication.getInstance().loadBanner(this, AdsApplication.BannerSize.MEDIUM);
        AdsApplication.getInstance().loadBanner(this, AdsApplication.BannerSize.LARGE);
        AdsApplication.getInstance().loadBanner(this, AdsApplication.BannerSize.ADAPTIVE);
        AdsApplication.getInstance().retryInterstitial(this);

    }
}
