/*
 * Runs a screen for erasing an image's background. It loads a cutout bitmap into a shared static
 * field and stacks two EraseView layers in a container. Tool buttons then switch the top layer's
 * mode, and sliders set its brush radius, offset and threshold. An optional segmentation pass
 * replaces the shared bitmap with the detected foreground and locks the AI button through the
 * static btnState flag, which undo and redo reapply. Saving takes the final bitmap and crops it to
 * content. It then either writes a PNG to the cache and opens EditActivity for a result, or
 * returns RESULT_OK at once when launched with fromEdit. Ads are requested only after remote
 * config reports fetched, polling until then, and leaving always goes through a bottom-sheet
 * confirm.
 */
package com.alberio.editor.birdphotoframe.birdphotoeditor.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.alberio.editor.birdphotoframe.birdphotoeditor.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AdsApplication;
import unnamed.BitmapLoader;
import unnamed.BitmapUtils;
import unnamed.BaseActivity;
import unnamed.EditorConstants;
import unnamed.EraseView;
import unnamed.RemoteConfig;
import unnamed.ZoomTouchListener;

/**
 * Views are bound in initViews. The editing layers and listeners are created later, in a task
 * posted to the container, so most fields are null until the first layout has run.
 */
public class EraseActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backIcon;
    public ImageView saveButton;
    public LinearLayout zoomLayout;
    public LinearLayout restoreLayout;
    public LinearLayout autoLayout;
    public LinearLayout manualLayout;
    public ImageView redoButton;
    public ImageView undoButton;
    public RelativeLayout aiLayout;
    public RelativeLayout mainContainer;
    public LinearLayout offsetSeekLayout;
    public SeekBar offsetSeekBar;
    public LinearLayout thresholdSeekLayout;
    public SeekBar thresholdSeekBar;
    public SeekBar autoOffsetSeekBar;
    public ImageView restoreIcon;
    public TextView restoreText;
    public ImageView zoomIcon;
    public TextView zoomText;
    public ImageView autoIcon;
    public TextView autoText;
    public ImageView manualIcon;
    public TextView manualText;
    public SeekBar radiusSeekBar;
    public FrameLayout adLayer;
    /**
     * Shared across instances and across the load, segmentation and save steps, each of which
     * replaces it. onCreate reloads it each time, so a value left by an earlier instance is
     * overwritten.
     */
    public static Bitmap cutoutBitmap;
    /**
     * maskView is added to the container before mView, so it draws underneath. Both stay null
     * until setupCanvas runs, and only the restore tool makes maskView visible.
     */
    public EraseView maskView, mView;
    /**
     * Created and shown in onCreate and dismissed by setupCanvas. The AI tool shows it again
     * during segmentation, and the save tap replaces it with a new "Processing" dialog.
     */
    public ProgressDialog loadingDialog;
    /**
     * Read from the "fromEdit" intent extra, false when absent. When true, save returns RESULT_OK
     * instead of writing a file and opening the editor.
     */
    public boolean fromEdit;
    public static final int REQUEST_EDITOR = 1025;
    /**
     * 1 after a segmentation that produced a foreground, which keeps the AI button disabled;
     * otherwise 0. Being static, it outlives this instance; the back icon, save and discard all
     * reset it to 0.
     */
    public static int btnState;
    public MLImageSegmentationAnalyzer segAnalyzer;
    /**
     * Created only by the save tap; onDestroy clears its pending save task.
     */
    public Handler handler;
    /**
     * Carries the remote-config polling task. onStop clears it and onResume starts polling again.
     */
    public Handler uiHandler = new Handler();
    public BottomSheetDialog bottomSheetDialog;
    public RelativeLayout discard;
    public RelativeLayout cancel;
    /**
     * Milliseconds between remote-config checks while polling.
     */
    public final int FB_DELAY = 2000;

    // Crops the bitmap to the bounds of its non-transparent pixels.
    public static Bitmap cropToContent(Bitmap bitmap) {
        // Each bound starts at the full size, beyond any real value, so the first non-empty pixel
        // lowers all four. left and top are coordinates, while right and bottom are margins from
        // the far edge.
        int top = bitmap.getHeight();
        int bottom = bitmap.getHeight();
        int left = bitmap.getWidth();
        int right = bitmap.getWidth();
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Only a pixel whose ARGB value is exactly 0 counts as empty, so a pixel with zero
                // alpha but other bits set is still treated as content.
                if (bitmap.getPixel(x, y) !=  0) {

                    if (x < left) {
                        left = x;
                    }
                    if (bitmap.getWidth() - x - 1 < right) {
                        right = bitmap.getWidth() - x - 1;
                    }

                    if (y < top) {
                        top = y;
                    }
                    if (bitmap.getHeight() - y - 1 < bottom) {
                        bottom = bitmap.getHeight() - y - 1;
                    }
                }
            }
        }

        // right and bottom hold distances from the far edge, not coordinates, so the crop size is
        // the full size minus both margins. For example, width 100 with content in columns 10 to
        // 89 gives left 10, right 10 and a width of 80.
        int cropWidth = bitmap.getWidth() - left - right;
        int cropHeight = bitmap.getHeight() - top - bottom;

        // If every pixel is 0, all four bounds stay at full size and cropWidth comes out negative
        // (width 100 gives 100 - 100 - 100 = -100). createBitmap then throws, the exception is
        // caught and the uncropped bitmap is returned. An OutOfMemoryError falls back the same
        // way.
        Bitmap tempBitmap = bitmap;
        try {
            tempBitmap = Bitmap.createBitmap(bitmap, left, top, cropWidth, cropHeight);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError o) {
            o.printStackTrace();
        }

        return tempBitmap;

    }

    /**
     * Reschedules itself every FB_DELAY ms while remote config is not fetched, calling initAds on
     * each pass. Once the config is fetched it loads ads and stops rescheduling.
     */
    private Runnable fixedButton = new Runnable() {
        @Override
        public void run() {

            Log.e("Firebase", "handler start");
            if (!RemoteConfig.getInstance().isFetched()) {
                Log.e("Firebase", "handler not fetched");
                AdsApplication.getInstance().initAds();

                uiHandler.postDelayed(this, FB_DELAY);
            } else {
                Log.e("Firebase", "handler fetched");
                AdsApplication.getInstance().initAds();
                loadAds();
            }
        }
    };

    /**
     * Requests a banner of each size, an interstitial retry and a rewarded ad. Both callers reach
     * it only on their fetched branch.
     */
    public void loadAds() {

        AdsApplication.getInstance().loadBanner(this, AdsApplication.BannerSize.SMALL);
        AdsApplication.getInstance().loadBanner(this, AdsApplication.BannerSize.MEDIUM);
        AdsApplication.getInstance().loadBanner(this, AdsApplication.BannerSize.LARGE);
        AdsApplication.getInstance().loadBanner(this, AdsApplication.BannerSize.ADAPTIVE);
        AdsApplication.getInstance().retryInterstitial(this);
        AdsApplication.getInstance().loadRewardedAd(this);
    }

    private void attachSheetAd(FrameLayout adContainer) {

        showBackDialogAd(adContainer);
    }

    /**
     * Calls the base onBackPressed rather than this class's override, which would just open
     * another exit sheet. The base call ends the activity, the sheet is cancelled, and finish is
     * called as well.
     */
    private void onDiscardClicked(View v) {
        btnState = 0;
        super.onBackPressed();
        bottomSheetDialog.cancel();
        finish();
    }

    private void onCancelClicked(View v) {
        bottomSheetDialog.cancel();
    }

    private void showBannerAd(FrameLayout adContainer) {
        AdsApplication.getInstance().showBanner(this, AdsApplication.BannerSize.LARGE, adContainer);
    }

    /**
     * The intent carries no fromEdit extra, so a save started from this entry writes the cache
     * file and opens EditActivity.
     */
    public static void startForResult(Activity act, int requestCode) {
        act.startActivityForResult(new Intent(act, EraseActivity.class), requestCode);
    }

    public final void initViews() {

        backIcon = (ImageView) findViewById(R.id.ivBack);
        saveButton = (ImageView) findViewById(R.id.ivSave);
        zoomLayout = (LinearLayout) findViewById(R.id.llZoom);
        restoreLayout = (LinearLayout) findViewById(R.id.llRestore);
        autoLayout = (LinearLayout) findViewById(R.id.llAuto);
        manualLayout = (LinearLayout) findViewById(R.id.llManual);
        redoButton = (ImageView) findViewById(R.id.ivRedo);
        undoButton = (ImageView) findViewById(R.id.ivUndo);
        aiLayout = (RelativeLayout) findViewById(R.id.llAI);
        offsetSeekLayout = (LinearLayout) findViewById(R.id.llOffsetSeek);
        radiusSeekBar = (SeekBar) findViewById(R.id.radiusSeekBar);
        offsetSeekBar = (SeekBar) findViewById(R.id.offsetSeekBar);
        thresholdSeekLayout = (LinearLayout) findViewById(R.id.llThresholdSeek);
        thresholdSeekBar = (SeekBar) findViewById(R.id.thresholdSeekBar);
        autoOffsetSeekBar = (SeekBar) findViewById(R.id.offsetSeekBar1);
        mainContainer = (RelativeLayout) findViewById(R.id.mainRel);
        restoreIcon = (ImageView) findViewById(R.id.ivRestore);
        restoreText = (TextView) findViewById(R.id.tvRestore);
        zoomIcon = (ImageView) findViewById(R.id.ivZoom);
        zoomText = (TextView) findViewById(R.id.tvZoom);
        autoIcon = (ImageView) findViewById(R.id.ivAuto);
        autoText = (TextView) findViewById(R.id.tvAuto);
        manualIcon = (ImageView) findViewById(R.id.ivManual);
        manualText = (TextView) findViewById(R.id.tvManual);
        adLayer = (FrameLayout) findViewById(R.id.flBootmLayer);
        // Posted to the container so it runs after the view is attached and laid out. At that
        // point setupCanvas can read the parent's measured width and height.
        mainContainer.post(new Runnable() {
            public void run() {
                // Second load attempt for the case where the one in onCreate left the field null.
                if (cutoutBitmap == null) {
                    loadCutout();
                }

                // A missing or zero-sized bitmap ends the screen with a toast instead of building
                // the canvas.
                if (cutoutBitmap != null && cutoutBitmap.getWidth() > 0 && cutoutBitmap.getHeight() > 0) {
                    setupCanvas(cutoutBitmap);
                    initEditor();
                } else {
                    Toast.makeText(getApplicationContext(), "No Image Found", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * Each tool click calls this first and then colours only its own icon and label, so exactly
     * one tool appears highlighted.
     */
    public final void resetToolColors() {
        manualIcon.setColorFilter(getResources().getColor(R.color.black));
        manualText.setTextColor(getResources().getColor(R.color.black));
        autoIcon.setColorFilter(getResources().getColor(R.color.black));
        autoText.setTextColor(getResources().getColor(R.color.black));
        restoreIcon.setColorFilter(getResources().getColor(R.color.black));
        restoreText.setTextColor(getResources().getColor(R.color.black));
        zoomIcon.setColorFilter(getResources().getColor(R.color.black));
        zoomText.setTextColor(getResources().getColor(R.color.black));
    }

    public final void hideSeekLayouts() {
        offsetSeekLayout.setVisibility(View.GONE);
        thresholdSeekLayout.setVisibility(View.GONE);
    }

    /**
     * Called from both segmentation listeners to end the analyzer after one frame. An IOException
     * from stop is ignored.
     */
    public final void stopSegmentation() {
        if (segAnalyzer != null) {
            try {
                segAnalyzer.stop();
            } catch (IOException ioException) {
            }
        }
    }

    public final boolean hasBitmap(Bitmap bm) {
        return bm != null;
    }

    /**
     * A new analyzer is created on every call and held in segAnalyzer until a listener stops it.
     * The analyzer type value is passed through as is.
     */
    public final void segmentImage(Bitmap bitmap) {
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                .setAnalyzerType(0)
                .create();
        segAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
        if (hasBitmap(bitmap)) {
            MLFrame mlFrame = new MLFrame.Creator().setBitmap(bitmap).create();
            segAnalyzer.asyncAnalyseFrame(mlFrame)
                    .addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
                        @Override
                        public void onSuccess(MLImageSegmentation imageSegmentation) {
                            // With no foreground, the shared bitmap keeps its previous value, but
                            // it is still pushed into mView and the dialog is closed.
                            if (imageSegmentation != null && imageSegmentation.getForeground() != null) {
                                cutoutBitmap = imageSegmentation.getForeground();
                                // Marks segmentation as done; onClick ignores further AI taps
                                // while this is 1, and undo and redo keep the button greyed out.
                                btnState = 1;

                                aiLayout.setEnabled(false);
                                aiLayout.setAlpha(0.3f);
                            }
                            mView.setBitmap(cutoutBitmap, true);
                            loadingDialog.dismiss();
                            stopSegmentation();
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            dismissLoading();
                            showFailToast();
                            stopSegmentation();
                        }
                    });
        } else {
            // Reached only for a null bitmap; no analysis is started.
            Toast.makeText(getApplicationContext(), R.string.please_select_picture, Toast.LENGTH_SHORT).show();
        }
    }

    public final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public final void showFailToast() {
        Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds both layers from the bitmap, puts mView on top, and resets the container's scale. It
     * is the step that closes the dialog opened in onCreate.
     */
    public final void setupCanvas(Bitmap bitmap) {
        mView = new EraseView(this);
        maskView = new EraseView(this);
        mView.setBitmap(BitmapUtils.scale(bitmap, bitmap.getWidth(), bitmap.getHeight()), false);
        mView.setEditable(false);
        mView.setMODE(0);
        mView.invalidate();
        // These values are set before bindListeners attaches the slider listeners, so at this
        // point they move only the sliders. Once the user drags, the mappings apply: 500 gives
        // offset 200, 18 gives radius 28 and 20 gives threshold 30.
        offsetSeekBar.setProgress(500);
        radiusSeekBar.setProgress(18);
        thresholdSeekBar.setProgress(20);
        RelativeLayout parentLayout = (RelativeLayout) findViewById(R.id.mainRelParent);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(parentLayout.getWidth(), parentLayout.getHeight());
        // Clears any earlier layers and undoes the scale that the zoom tool may have left on the
        // container.
        mainContainer.removeAllViews();
        mainContainer.setScaleX(1f);
        mainContainer.setScaleY(1f);
        mainContainer.addView(maskView);
        mainContainer.addView(mView);
        parentLayout.setLayoutParams(params);
        maskView.setMODE(5);
        maskView.setEditable(false);
        mView.invalidate();
        maskView.setVisibility(View.GONE);
        loadingDialog.dismiss();
    }

    /**
     * Every listener checks mView for null before writing to it. The same offset listener object
     * serves two sliders.
     */
    public final void bindListeners() {

        backIcon.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        zoomLayout.setOnClickListener(this);
        restoreLayout.setOnClickListener(this);
        autoLayout.setOnClickListener(this);
        manualLayout.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        aiLayout.setOnClickListener(this);
        SeekBar.OnSeekBarChangeListener offsetListener = new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mView != null) {

                    EraseView dv = mView;
                    // Slider progress p becomes offset p - 300. The tool clicks write offset + 300
                    // back to the slider, so an offset of 0 shows as progress 300 and the two stay
                    // consistent.
                    dv.setOffset(progress - 300);
                    mView.invalidate();
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        // The auto bar and the manual/restore bar share one listener, so moving either changes the
        // same offset on mView.
        autoOffsetSeekBar.setOnSeekBarChangeListener(offsetListener);
        offsetSeekBar.setOnSeekBarChangeListener(offsetListener);

        radiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mView != null) {
                    // Radius is progress + 10, so the smallest brush is 10 when the slider sits at
                    // 0.
                    mView.setRadius(10 + progress);
                    mView.invalidate();
                }

            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        thresholdSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mView != null) {
                    // Threshold is progress + 10. Unlike the other sliders, this does not call
                    // invalidate, so nothing is redrawn on the change.
                    mView.setThreshold(10 + seekBar.getProgress());
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * finish only schedules the end of the activity, so callers continue and must still check the
     * field for null, as initViews does.
     */
    public final void loadCutout() {
        cutoutBitmap = BitmapLoader.load(this);
        if (cutoutBitmap == null) {
            finish();
        }
    }

    /**
     * Only an OK result from the editor launch ends this screen and passes RESULT_OK on to its
     * caller. Any other result leaves the user here to keep erasing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_EDITOR) {

            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Must run after setupCanvas, so that listeners and colour resets find their views in place.
     */
    public final void initEditor() {
        bindListeners();
        resetToolColors();
    }

    /**
     * Set true by the back icon and false once a save completes.
     */
    public static boolean exiting;

    /**
     * Every back press, hardware or from the back icon, opens the confirm sheet; only its discard
     * button actually closes the screen.
     */
    @Override
    public void onBackPressed() {

            showExitSheet();

    }

    /**
     * loadCutout runs before any view exists, and initViews retries it if needed. The dialog shown
     * here stays up until setupCanvas runs in the task that initViews posts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase);

        AdsApplication.getInstance().loadRemoteConfigIds();

        loadCutout();
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Please wait");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        fromEdit = getIntent().getBooleanExtra("fromEdit", false);
        initViews();
    }

    /**
     * Dismisses any open dialog and removes a pending save task, so the delayed save cannot run on
     * a destroyed activity.
     */
    @Override
    public void onDestroy() {
        dismissLoading();
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Restarts the polling that onStop cancels, so ads are requested each time the screen returns
     * to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        waitForRemoteConfig();
    }

    @Override
    public void onStop() {
        super.onStop();
        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Loads ads immediately when the config is already fetched; otherwise it starts the
     * self-rescheduling fixedButton task.
     */
    public void waitForRemoteConfig() {
        if (!RemoteConfig.getInstance().isFetched()) {
            Log.e("Firebase", "not fetched");
            uiHandler.post(fixedButton);
        } else {
            AdsApplication.getInstance().initAds();
            Log.e("Firebase", "startfb fetched");
            loadAds();
        }
    }

    /**
     * A new sheet is built on each back press, and its discard and cancel views are stored in
     * fields and bound to the click handlers.
     */
    public final void showExitSheet() {
        bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogStyle);
        bottomSheetDialog.setContentView(R.layout.bottomsheet_dialog);
        bottomSheetDialog.show();
        FrameLayout adContainer = bottomSheetDialog.findViewById(R.id.ad_container);
        // Posting runs the ad attach after show has returned, on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> attachSheetAd(adContainer));
        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        discard = bottomSheetDialog.findViewById(R.id.discard);
        cancel = bottomSheetDialog.findViewById(R.id.cancel);
        discard.setOnClickListener(view -> onDiscardClicked(view));
        cancel.setOnClickListener(view -> onCancelClicked(view));
    }

    public final void showBackDialogAd(FrameLayout flBackDialog) {
        // The banner is placed in the sheet only when the named feature flag is enabled.
        if (AdsApplication.FeatureFlags.isEnabled("erase_back_dialog_ad")) {
            new Handler(Looper.getMainLooper()).post(() -> showBannerAd(flBackDialog));

        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // Clears tool highlights, sliders and the mask layer before the exit sheet opens.
                btnState = 0;
                resetToolColors();
                hideSeekLayouts();
                maskView.setVisibility(View.GONE);
                exiting = true;
                onBackPressed();
                return;
            case R.id.ivRedo:
                // The redo itself runs on the UI thread. The worker thread only waits 500 ms
                // before dismissing, so the dialog stays up for about that long.
                final ProgressDialog redoDialog = ProgressDialog.show(this, "", getString(R.string.redoing) + "...", true);
                redoDialog.setCancelable(false);
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    mView.redo();
                                    // Reapplies the AI button state from btnState after the
                                    // history step.
                                    if (btnState == 1) {
                                        aiLayout.setEnabled(false);
                                        aiLayout.setAlpha(0.3f);
                                    } else {
                                        aiLayout.setEnabled(true);
                                        aiLayout.setAlpha(1f);
                                    }
                                }
                            });
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        redoDialog.dismiss();
                    }
                }).start();
                return;
            case R.id.ivSave:
                // Reset before saving, so a later visit to this screen starts with the AI button
                // usable.
                btnState = 0;
                loadingDialog = ProgressDialog.show(this, "", "Processing");
                loadingDialog.setCancelable(false);
                handler = new Handler();

                // The save work runs 7000 ms after the tap, behind a dialog that cannot be
                // cancelled.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The canvas was never built, so there is nothing to save.
                        if (mView == null) {
                            return;
                        }
                        resetToolColors();
                        hideSeekLayouts();
                        cutoutBitmap = mView.getFinalBitmap();
                        cutoutBitmap = cropToContent(cutoutBitmap);

                        // When opened from the editor, the new bitmap stays in the shared field
                        // and only RESULT_OK is returned; no file is written.
                        if (!fromEdit) {
                            // Uses a fixed name in the cache directory, so each save overwrites
                            // the previous file.
                            File croppedFile = new File(getCacheDir(), EditorConstants.CROP_IMAGE_FILE);
                            try {
                                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                cutoutBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                                // The PNG is encoded fully in memory first, and try-with-resources
                                // closes the file stream even if the write fails.
                                try (FileOutputStream fo = new FileOutputStream(croppedFile)) {
                                    fo.write(bytes.toByteArray());
                                    fo.flush();
                                }
                            } catch (Exception e1) {
                                e1.getMessage();
                                // Without the file the editor has nothing to open: the screen stays.
                                loadingDialog.dismiss();
                                showFailToast();
                                return;
                            }
                            maskView.setVisibility(View.GONE);
                            exiting = false;
                            loadingDialog.dismiss();
                            // The editor's result comes back to onActivityResult under
                            // REQUEST_EDITOR.
                            startActivityForResult(new Intent(EraseActivity.this, EditActivity.class).setData(Uri.fromFile(croppedFile)), REQUEST_EDITOR);
                        } else {
                            maskView.setVisibility(View.GONE);
                            exiting = false;
                            loadingDialog.dismiss();

                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }, 7000);


                return;
            case R.id.ivUndo:
                ProgressDialog pg1 = ProgressDialog.show(this, "", getString(R.string.undoing) + "...", true);
                pg1.setCancelable(false);
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    mView.undo();
                                    if (btnState == 1) {
                                        aiLayout.setEnabled(false);
                                        aiLayout.setAlpha(0.3f);
                                    } else {
                                        aiLayout.setEnabled(true);
                                        aiLayout.setAlpha(1f);
                                    }
                                }
                            });
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        pg1.dismiss();
                    }
                }).start();
                return;
            case R.id.llAI:
                // Has no effect once segmentation has succeeded (btnState 1). The loading dialog
                // is closed by the segmentation listeners.
                if (btnState == 0) {
                    loadingDialog.show();
                    segmentImage(cutoutBitmap);
                }

                return;
            case R.id.llAuto:
                resetToolColors();
                hideSeekLayouts();
                autoIcon.setColorFilter(getResources().getColor(R.color.colorPrimary));
                autoText.setTextColor(getResources().getColor(R.color.colorPrimary));
                maskView.setVisibility(View.GONE);
                // Syncs the auto bar to the current offset; the shared listener maps it back to
                // the same value.
                autoOffsetSeekBar.setProgress(mView.getOffset() + 300);
                // hideSeekLayouts has just hidden this layout, so this branch shows the threshold
                // bar each time the auto tool is picked.
                if (thresholdSeekLayout.getVisibility() == View.GONE) {
                    thresholdSeekLayout.setVisibility(View.VISIBLE);
                } else {
                    thresholdSeekLayout.setVisibility(View.GONE);
                }
                mView.setEditable(true);
                // Removes any zoom listener from the container before mView is made editable.
                mainContainer.setOnTouchListener(null);
                mView.setMODE(2);
                mView.invalidate();
                return;
            case R.id.llManual:
                resetToolColors();
                hideSeekLayouts();
                manualIcon.setColorFilter(getResources().getColor(R.color.colorPrimary));
                manualText.setTextColor(getResources().getColor(R.color.colorPrimary));
                maskView.setVisibility(View.GONE);
                // Same offset sync as the auto tool, but for the bar inside offsetSeekLayout.
                offsetSeekBar.setProgress(mView.getOffset() + 300);
                mView.setEditable(true);
                mainContainer.setOnTouchListener(null);
                mView.setMODE(1);
                mView.invalidate();
                if (offsetSeekLayout.getVisibility() == View.GONE) {
                    offsetSeekLayout.setVisibility(View.VISIBLE);
                } else {
                    offsetSeekLayout.setVisibility(View.GONE);
                }
                return;
            case R.id.llRestore:
                resetToolColors();
                hideSeekLayouts();
                restoreIcon.setColorFilter(getResources().getColor(R.color.colorPrimary));
                restoreText.setTextColor(getResources().getColor(R.color.colorPrimary));
                // The restore tool is the only one that shows the mask layer beneath the editing
                // layer.
                if (maskView != null) {
                    maskView.setVisibility(View.VISIBLE);
                }
                offsetSeekBar.setProgress(mView.getOffset() + 300);
                if (offsetSeekLayout.getVisibility() == View.GONE) {
                    offsetSeekLayout.setVisibility(View.VISIBLE);
                } else {
                    offsetSeekLayout.setVisibility(View.GONE);
                }
                mView.setEditable(true);
                mainContainer.setOnTouchListener(null);
                mView.setMODE(4);
                mView.invalidate();

                return;
            case R.id.llZoom:
                resetToolColors();
                hideSeekLayouts();
                zoomIcon.setColorFilter(getResources().getColor(R.color.colorPrimary));
                zoomText.setTextColor(getResources().getColor(R.color.colorPrimary));
                maskView.setVisibility(View.GONE);
                mView.setEditable(false);
                // Zoom turns editing off on mView and hands touches on the container to a
                // ZoomTouchListener. The other tools clear this listener again.
                mainContainer.setOnTouchListener(new ZoomTouchListener());
                mView.setMODE(0);
                mView.invalidate();

                return;
            default:
                return;
        }
    }
}
