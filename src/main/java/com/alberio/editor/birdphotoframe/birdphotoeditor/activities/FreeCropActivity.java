/*
 * Loads an image named by the "uri_img" extra, fits it to the crop area and overlays a CropView on
 * it, where the user traces a free-form outline. On done, SaveCropTask turns the traced points
 * into a feathered mask and keeps only the image pixels under it. It then trims the transparent
 * border, saves the result with BitmapLoader and opens EraseActivity with request code 1025. The
 * bitmap field is shared state: loading and rotation replace it, and applyCropView must run after
 * each change so the CropView and layout size match it. Ads are set up on every resume by polling
 * RemoteConfig through handler, and onStop cancels that polling.
 */
package com.alberio.editor.birdphotoframe.birdphotoeditor.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.alberio.editor.birdphotoframe.birdphotoeditor.MyApplication;
import com.alberio.editor.birdphotoframe.birdphotoeditor.R;
import com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity.SplashActivity;

import java.io.File;

import unnamed.AdsApplication;
import unnamed.BaseActivity;
import unnamed.BitmapLoader;
import unnamed.BitmapLoader2;
import unnamed.BitmapUtils;
import unnamed.CropView;
import unnamed.EditorConstants;
import unnamed.RemoteConfig;

public class FreeCropActivity extends BaseActivity implements View.OnClickListener {

    public LinearLayout reset;
    public RelativeLayout cropLayout;
    public ImageView doneButton;
    public RelativeLayout closeLayout;
    public ImageView closeIcon;
    public ProgressDialog progressDialog;
    public ImageView imageView;
    /**
     * Working image used for the crop view and the mask; replaced by the load task and by each
     * rotation.
     */
    public Bitmap bitmap;
    public LinearLayout rotate;
    public CropView cropView;
    public RelativeLayout rootLayout;

    /**
     * Set to 90 on every rotate click, so each click turns the current bitmap one more quarter
     * turn rather than to an absolute angle.
     */
    public int rotation = 0;
    public ImageView backIcon;
    public Uri imageUri;

    public TextView resetText;
    public ImageView resetIcon, rotateIcon;
    public TextView rotateText;
    /**
     * Created during activity construction on the main thread, so its callbacks run there; it
     * carries only the RemoteConfig polling, which onStop clears.
     */
    public Handler handler = new Handler();
    public final int retryDelayMs = 2000;

    /**
     * Returns a new filtered bitmap whose size follows the rotation, so a 400x300 image turned 90
     * degrees comes back 300x400.
     */
    public static Bitmap rotateBitmap(Bitmap bm, float rotation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    public ViewGroup adViewContainer;

    /**
     * Views are bound before the image is read because the load task's result handler sizes the
     * image against cropLayout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_crop);
        AdsApplication.getInstance().loadRemoteConfigIds();
        SplashActivity.gamesOpened = false;

        adViewContainer = findViewById(R.id.ad_view_container);

        bindViews();
        readImageFromIntent();
    }

    public final void bindViews() {
        cropLayout = findViewById(R.id.cropIt);

        reset = findViewById(R.id.reset);
        reset.setOnClickListener(this);


        doneButton = findViewById(R.id.done);
        doneButton.setOnClickListener(this);

        closeLayout = findViewById(R.id.rlCloseView);
        closeLayout.setOnClickListener(this);
        closeIcon = findViewById(R.id.ivCloseView);
        imageView = findViewById(R.id.ourImage);

        rotate = findViewById(R.id.rotate);
        rotate.setOnClickListener(this);

        backIcon = findViewById(R.id.back);
        backIcon.setOnClickListener(this);

        rootLayout = findViewById(R.id.rootRelative);
        rootLayout.setVisibility(View.INVISIBLE);

        resetText = findViewById(R.id.tvReset);
        resetIcon = findViewById(R.id.ivReset);

        rotateText = findViewById(R.id.tvRotate);
        rotateIcon = findViewById(R.id.ivRotate);

    }

    /**
     * 1025 is the request code SaveCropTask uses to open EraseActivity, so an OK reply from there
     * closes this screen with OK as well.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1025) {
                setResult(RESULT_OK);
                finish();
            }
        }

    }

    /**
     * Finds the bounding box of every pixel with alpha above zero and crops to it. The minimums
     * start at the full width and height and the maximums at -1, so the first visible pixel sets
     * all four. For example, visible pixels only at (10,20) and (30,40) give a 21x21 crop starting
     * at (10,20). A fully transparent image leaves the maximums below the minimums and returns
     * null.
     */
    public Bitmap trimTransparent(Bitmap image) {
        int imgHeight = image.getHeight();
        int imgWidth = image.getWidth();
        int smallX = 0;
        int largeX = -1;
        int smallY = 0;
        int largeY = -1;

        smallX = imgWidth;
        smallY = imgHeight;

        // Check each pixel for the minimum and the maximum x and y
        for (int i = 0; i < image.getHeight(); i++) {
            for (int j = 0; j < image.getWidth(); j++) {
                // Shifting by 24 and masking with 0xff isolates the alpha channel of the ARGB
                // color.
                if ((image.getPixel(j, i) >> 24 & 0xff) > 0) {
                    if (j < smallX)
                        smallX = j;
                    if (j > largeX)
                        largeX = j;
                    if (i < smallY)
                        smallY = i;
                    if (i > largeY)
                        largeY = i;
                }
            }
        }

        if (largeX < smallX || largeY < smallY) {
            return null;
        } else {
            return Bitmap.createBitmap(image, smallX, smallY, largeX - smallX + 1, largeY - smallY + 1);
        }
    }

    /**
     * Draws the traced outline filled with a blurred paint onto a transparent canvas the size of
     * the given view, then draws the bitmap over it. Only the view's width and height are used,
     * not its drawn content.
     */
    public final Bitmap captureMask(View view) {
        // create a bitmap object
        Bitmap screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // create a canvas object and connect it to the bitmap
        Canvas canvas = new Canvas(screenshot);

        Paint paint = new Paint();
        // A 40 px normal blur softens the mask edge, so the cut-out fades out instead of ending in
        // a hard line.
        paint.setMaskFilter(new BlurMaskFilter(40, BlurMaskFilter.Blur.NORMAL));
        paint.setAntiAlias(true);

        Path path = new Path();
        // The outline starts at the first touch point, not at the view's corner.
        if (CropView.points.size() > 0) path.moveTo(CropView.points.get(0).x, CropView.points.get(0).y);
        // Starting at index 0 repeats the moveTo point as a zero-length first segment. The default
        // fill style closes the shape from the last point back to the first when it is drawn.
        for (int i = 0; i < CropView.points.size(); i++) {
            path.lineTo((float) CropView.points.get(i).x, (float) CropView.points.get(i).y);
        }
        canvas.drawPath(path, paint);

        // SRC_IN keeps the bitmap only where the mask already has alpha, scaled by that alpha, so
        // everything outside the outline stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0f, 0f, paint);
        return screenshot;
    }

    /**
     * Preloads banners of four sizes, an interstitial and a rewarded ad. The adaptive banner is
     * shown only when the "crop_bnr" flag is on and MyApplication.isShowingAd is false.
     */
    public void loadAds() {
        AdsApplication.getInstance().loadBanner(this, AdsApplication.BannerSize.SMALL);
        AdsApplication.getInstance().loadBanner(this, AdsApplication.BannerSize.MEDIUM);
        AdsApplication.getInstance().loadBanner(this, AdsApplication.BannerSize.LARGE);
        AdsApplication.getInstance().loadBanner(this, AdsApplication.BannerSize.ADAPTIVE);
        AdsApplication.getInstance().retryInterstitial(this);
        AdsApplication.getInstance().loadRewardedAd(this);
        if (AdsApplication.FeatureFlags.isEnabled("crop_bnr") && !MyApplication.isShowingAd) {
            AdsApplication.getInstance().showBanner(this, AdsApplication.BannerSize.ADAPTIVE, adViewContainer);
        }

    }

    /**
     * The extra must be a string URI, and getPath is what the loader receives. Without the extra,
     * a toast appears and no load task starts. A failure while starting the task finishes the
     * activity.
     */
    public final void readImageFromIntent() {
        Bundle intent = getIntent().getExtras();
        if (intent != null && intent.containsKey("uri_img")) {

            imageUri = Uri.parse(intent.getString("uri_img"));
        } else {
            Toast.makeText(this, "Null ...", Toast.LENGTH_SHORT).show();
        }
        try {
            if (imageUri != null) {
                new LoadImageTask(imageUri.getPath()).execute();
            }
        } catch (OutOfMemoryError e) {
            Toast.makeText(this, "File too large", Toast.LENGTH_LONG).show();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

        // Runs right after the task is started, so the shared bitmap holds EditorConstants.bitmap
        // until the task's result replaces it.
        bitmap = EditorConstants.bitmap;
    }

    /**
     * The dialog is dismissed in SaveCropTask.onPostExecute after the crop has been saved.
     */
    public final void startSaveCrop() {
        progressDialog = ProgressDialog.show(FreeCropActivity.this, "", "Processing");
        SaveCropTask saveCropTask = new SaveCropTask();
        saveCropTask.execute();
    }

    /**
     * Sizes cropLayout to the exact bitmap dimensions and rebuilds the CropView over the current
     * bitmap. It is posted to the UI thread because it touches views.
     */
    public final void applyCropView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The cast requires cropLayout to sit inside a RelativeLayout; any other parent
                // makes it throw ClassCastException.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cropLayout.getLayoutParams();
                params.height = bitmap.getHeight();
                params.width = bitmap.getWidth();
                cropLayout.setLayoutParams(params);


                // The new view replaces the previous one, so only the current image takes touches.
                cropLayout.removeView(cropView);
                cropView = new CropView(FreeCropActivity.this, bitmap);
                cropLayout.addView(cropView);
            }
        });
    }

    @Override
    public void onBackPressed() {
        showExitSheet();
    }

    public BottomSheetDialog bottomSheetDialog;
    public RelativeLayout discardLayout, cancelLayout;

    /**
     * A new sheet is built on every back press. The ad container is filled in a later main-thread
     * post, after show has run.
     */
    public final void showExitSheet() {
        bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogStyle);

        bottomSheetDialog.setContentView(R.layout.bottomsheet_dialog);
        bottomSheetDialog.show();


        FrameLayout adContainer = bottomSheetDialog.findViewById(R.id.ad_container);
        new Handler(Looper.getMainLooper()).post(() -> postBackDialogAd(adContainer));

        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialog.setCanceledOnTouchOutside(true);

        discardLayout = bottomSheetDialog.findViewById(R.id.discard);
        cancelLayout = bottomSheetDialog.findViewById(R.id.cancel);

        // Discard goes to the superclass back handling, which skips this class's override and so
        // does not reopen the sheet.
        discardLayout.setOnClickListener(this::onDiscardClicked);

        cancelLayout.setOnClickListener(this::onCancelClicked);

    }

    /**
     * If RemoteConfig has not been fetched, a runnable calls initAds and reposts itself every
     * retryDelayMs until the fetch is done, then calls loadAds once. For example, a fetch
     * finishing at 3 s is seen on the run at 4000 ms, after three initAds calls.
     */
    public void waitForRemoteConfig() {
        if (!RemoteConfig.getInstance().isFetched()) {
            Log.e("Firebase", "not fetched");
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Log.e("Firebase", "handler start");
                    if (!RemoteConfig.getInstance().isFetched()) {
                        Log.e("Firebase", "handler not fetched");
                        AdsApplication.getInstance().initAds();
                        handler.postDelayed(this, retryDelayMs);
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

    /**
     * Shows the large banner in the sheet only when the "crop_back_dialog_ad" flag is on; the
     * banner is shown in yet another main-thread post.
     */
    public final void showBackDialogAdIfEnabled(FrameLayout adContainer) {
        if (AdsApplication.FeatureFlags.isEnabled("crop_back_dialog_ad")) {
            new Handler(Looper.getMainLooper()).post(() -> showBackDialogBanner(adContainer));
        }
    }

    private void postBackDialogAd(FrameLayout adContainer) {
        showBackDialogAdIfEnabled(adContainer);
    }

    private void showBackDialogBanner(FrameLayout adContainer) {
        AdsApplication.getInstance().showBanner(this, AdsApplication.BannerSize.LARGE, adContainer);
    }

    private void onDiscardClicked(View v) {
        super.onBackPressed();
        bottomSheetDialog.cancel();
    }

    private void onCancelClicked(View v) {
        bottomSheetDialog.cancel();
    }

    /**
     * Reset and rotate both clear the ImageView and rebuild the CropView, so the new view is laid
     * out for the current bitmap.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reset: {
                imageView.setImageBitmap(null);
                applyCropView();
                break;
            }
            case R.id.rotate: {

                rotation = 90;

                // Each turn resamples the already rotated bitmap, and applyCropView then resizes
                // the layout to the swapped width and height.
                bitmap = rotateBitmap(bitmap, rotation);
                imageView.setImageBitmap(null);
                applyCropView();
                break;

            }
            case R.id.done: {

                // rootLayout is made visible here; it anchors the snackbar, and its size sets the
                // mask canvas in captureMask.
                rootLayout.setVisibility(View.VISIBLE);
                // CropView.points is static, so this tests the outline held by CropView rather
                // than a per-instance list.
                if (CropView.points.size() == 0) {
                    Snackbar snackbar = Snackbar.make(rootLayout, "Please Crop it", Snackbar.LENGTH_SHORT);
                    TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                } else {

                    // The isCropped result is only printed; saving starts whenever at least one
                    // point exists.
                    boolean cropped = CropView.isCropped();
                    System.out.println("boolean_value" + cropped);
                    startSaveCrop();
                }
                break;
            }
            case R.id.rlCloseView: {
                closeLayout.setVisibility(View.GONE);
                break;
            }
            case R.id.back: {
                FreeCropActivity.this.onBackPressed();
                break;
            }
        }
    }


    /**
     * Decodes the file off the UI thread and then scales the result to fit the crop area.
     */
    public class LoadImageTask extends AsyncTask<Void, Void, Bitmap> {

        public final String path;


        public LoadImageTask(String path) {
            this.path = path;
        }


        @Override
        public void onPreExecute() {
            showProgress();
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            try {
                Bitmap decodeBitmap = BitmapLoader2.loadBitmap(FreeCropActivity.this, new File(path).getAbsolutePath());
                return decodeBitmap;
            } catch (Exception exception) {
                exception.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(final Bitmap result) {
            try {
                FreeCropActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            bitmap = result;
                            // Compares width and height ratios to pick the limiting side while
                            // keeping the aspect ratio. A 2000x1000 image in a 1000x800 area gives
                            // 2.0 > 1.25, so it scales to 1000x500. A 1000x2000 image gives 1.0 <
                            // 2.5, so it scales to 400x800. Integer division truncates the derived
                            // side.
                            if (((double) bitmap.getWidth()) / ((double) cropLayout.getWidth()) > ((double) bitmap.getHeight()) / ((double) FreeCropActivity.this.cropLayout.getHeight())) {
                                FreeCropActivity.this.bitmap = BitmapUtils.scale(FreeCropActivity.this.bitmap, FreeCropActivity.this.cropLayout.getWidth(), (FreeCropActivity.this.cropLayout.getWidth() * FreeCropActivity.this.bitmap.getHeight()) / FreeCropActivity.this.bitmap.getWidth());
                            } else {
                                FreeCropActivity.this.bitmap = BitmapUtils.scale(FreeCropActivity.this.bitmap, (FreeCropActivity.this.cropLayout.getHeight() * FreeCropActivity.this.bitmap.getWidth()) / FreeCropActivity.this.bitmap.getHeight(), FreeCropActivity.this.cropLayout.getHeight());
                            }

                            applyCropView();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        } catch (OutOfMemoryError error) {
                            Toast.makeText(FreeCropActivity.this, error + "", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dismissProgress();
            } catch (Exception exception2) {
                dismissProgress();
                exception2.printStackTrace();
            }
        }
    }


    /**
     * Builds and saves the cropped image off the UI thread, then continues the flow on the UI
     * thread.
     */
    public class SaveCropTask extends AsyncTask<Void, Integer, Bitmap> {


        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            // The mask canvas has rootLayout's size, and the outline points and bitmap are drawn
            // from its origin.
            Bitmap cropImage = captureMask(rootLayout);
            cropImage = trimTransparent(cropImage);
            BitmapLoader.saveBitmap(FreeCropActivity.this, cropImage);
            return cropImage;
        }

        @Override
        public void onPostExecute(Bitmap cropImage) {
            try {
                // The 1025 code ties EraseActivity's reply to onActivityResult, which finishes
                // this activity on OK.
                EraseActivity.startForResult(FreeCropActivity.this, 1025);
            } catch (Exception e) {
                e.printStackTrace();
            }
            imageView.setImageBitmap(null);
            // The crop view is rebuilt over the same bitmap so the screen is ready if the user
            // returns from the next step.
            applyCropView();

            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The interstitial is shown only when the "crop_next_inter" flag is on, after the
            // progress dialog is gone.
            if (AdsApplication.FeatureFlags.isEnabled("crop_next_inter")) {
                AdsApplication.getInstance().showInterstitial(FreeCropActivity.this);
            }


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on every return to the foreground, so polling and ad setup restart after onStop has
     * cleared them.
     */
    @Override
    public void onResume() {
        super.onResume();
        waitForRemoteConfig();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Passing null removes every pending callback and message, which stops the RemoteConfig
        // polling loop while the activity is not visible.
        handler.removeCallbacksAndMessages(null);
    }
}
