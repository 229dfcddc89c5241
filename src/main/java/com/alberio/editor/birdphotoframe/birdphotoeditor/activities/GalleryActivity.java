/*
 * Lists device images from MediaStore in a four-column grid, lets the user narrow the grid to one
 * folder, and sends a chosen image or a new camera photo to FreeCropActivity for cropping.
 * onCreate and the permission callback both run initViews, loadImages and setupGrid in that order.
 * initViews creates the images list, loadImages fills it from a query, and setupGrid puts a camera
 * cell at index 0 and binds a new adapter. The folder picker switches between the grid and a list
 * that populateFolders builds from queryFolders. Back opens a confirmation bottom sheet, and ads
 * are set up on resume once remote config is fetched, polling until then.
 */
package com.alberio.editor.birdphotoframe.birdphotoeditor.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alberio.editor.birdphotoframe.birdphotoeditor.MyApplication;
import com.alberio.editor.birdphotoframe.birdphotoeditor.R;
import com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity.SplashActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdsApplication;
import unnamed.BaseActivity;
import unnamed.ImageAdapter;
import unnamed.ImageItem;
import unnamed.ImagePicker;
import unnamed.ImagePickerCallback;
import unnamed.ImageUtils;
import unnamed.RemoteConfig;
import unnamed.TaskState;

public class GalleryActivity extends BaseActivity {

    /**
     * Only the file path column is read by the unfiltered query in loadImages; the filtered query
     * and queryFolders use their own local projections.
     */
    public String[] projection = new String[]{MediaStore.Images.Media.DATA};
    public RecyclerView recyclerView;
    /**
     * Backs the adapter. setupGrid inserts the camera cell at index 0, so grid position p maps
     * straight to images.get(p) and query results start at index 1.
     */
    public ArrayList<ImageItem> images;
    public ImageAdapter adapter;
    /**
     * Guards the grid against double taps: a tap clears it, and it is set back after a delay by
     * the crop launch, by cropImage, or by a tap made while it is cleared.
     */
    public boolean clickEnabled = true;
    public ImageView arrowIcon,backButton;
    public TextView folderNameText;
    public LinearLayout folderList,folderContainer;

    public BottomSheetDialog bottomSheet;
    public RelativeLayout discardButton, cancelButton;

    public AdsApplication adManager;
    public ViewGroup adContainer;

    /**
     * Runs the remote-config polling in initWhenReady; onStop clears everything posted to it,
     * which stops the polling.
     */
    public Handler handler = new Handler();
    /**
     * Interval in milliseconds between remote-config checks.
     */
    public final int delayMillis = 2000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        AdsApplication.getInstance().loadRemoteConfigIds();

        adManager = AdsApplication.getInstance();
        adContainer = findViewById(R.id.ad_view_container);

        folderNameText = findViewById(R.id.tvGalleryFoldername);
        folderContainer = findViewById(R.id.ll_gallery_folders_view);

        // Order matters: initViews creates the images list that loadImages clears and fills, and
        // setupGrid then adds the camera cell and binds the adapter.
        initViews();
        loadImages(null);
        setupGrid();

        // onRequestPermissionsResult fills the grid once this is granted.
        String readImages = Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, readImages) != PackageManager.PERMISSION_GRANTED) {
            // Request code 100 is the one onRequestPermissionsResult checks.
            ActivityCompat.requestPermissions(this, new String[]{readImages}, 100);
        }

        arrowIcon = findViewById(R.id.ivIcon);
        arrowIcon.setImageResource(R.drawable.ic_arrowdown);

        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GalleryActivity.this.onBackPressed();
            }
        });

        // The visibility of folderContainer is the only open/closed state; the name label and the
        // arrow share the same toggle logic, so either one opens or closes the list.
        folderNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    if (folderContainer.getVisibility() == View.GONE) {
                        arrowIcon.setImageResource(R.drawable.ic_arrowup);
                        populateFolders();
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        arrowIcon.setImageResource(R.drawable.ic_arrowdown);
                        folderContainer.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
            }
        });

        arrowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    if (folderContainer.getVisibility() == View.GONE) {
                        arrowIcon.setImageResource(R.drawable.ic_arrowup);
                        populateFolders();
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        arrowIcon.setImageResource(R.drawable.ic_arrowdown);
                        folderContainer.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
            }
        });

    }

    /**
     * Shows the folder list in place of the grid and rebuilds one row per folder from queryFolders
     * each time it opens; removeAllViews keeps rows from piling up on repeated opens. Tapping a
     * row closes the list, shows the bucket name in the header and reloads the grid with that
     * folder's images.
     */
    public final void populateFolders() {
        folderContainer.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        ArrayList<TaskState> folders = queryFolders();

        folderList.removeAllViews();

        for (int i = 0; i < folders.size(); i++) {
            View itemView = getLayoutInflater().inflate(R.layout.item_folder, null,false);
            ImageView folderImg = itemView.findViewById(R.id.iv_rowfolderlist_image);
            TextView folderName = itemView.findViewById(R.id.iv_rowfolderlist_name);
            TextView folderSize = itemView.findViewById(R.id.iv_rowfolderlist_imagessize);

            // The thumbnail is the file that queryFolders recorded last for the folder, loaded as
            // a bitmap with a gray placeholder.
            Glide.with(this)
                    .asBitmap()
                    .load(folders.get(i).getFilePath())
                    .placeholder(R.color.gray)
                    .override(ImageUtils.dp(500))
                    .into(folderImg);
            folderName.setText(folders.get(i).getUrl() + "");
            folderSize.setText(folders.get(i).getCount() + "");

            // Copied into an effectively final local so the click listener can capture the row
            // index.
            int position = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    arrowIcon.setImageResource(R.drawable.ic_arrowdown);
                    folderContainer.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    if (folders != null && folders.size() > 0) {
                        Log.e("TAG", "onItemSelected: " + folders.get(position).getTitle());
                        folderNameText.setText(folders.get(position).getUrl() + "");
                        // The title is the folder's full directory path, which loadImages matches
                        // against file paths; setupGrid then adds a new camera cell and a new
                        // adapter for the refreshed list.
                        loadImages(folders.get(position).getTitle());
                        setupGrid();
                    }
                }
            });

            folderList.addView(itemView);
        }
    }

    /**
     * Groups all images into folders keyed by a derived directory path. Each TaskState gets the
     * path as title, the bucket name as url, a count raised once per image, and the file path of
     * the last image seen in that folder. For two files a.jpg and b.jpg in the same Camera folder,
     * the result is one entry with count 2 whose file path is the file read second. Rows come
     * sorted by bucket name descending, and an exception is printed and returns the list as built
     * so far.
     */
    public final ArrayList<TaskState> queryFolders() {
        ArrayList<TaskState> fileNameList = new ArrayList<>();
        ArrayList<String> checkPath = new ArrayList<>();
        TaskState pictureFolder;
        Cursor cursor;
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID};
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " DESC";
        cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);

        try {
            if (cursor != null) {
                cursor.moveToFirst();
            }
            do {
                pictureFolder = new TaskState();
                String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                String folderName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                String filepath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                // lastIndexOf picks the deepest folder with that name. For example,
                // "/storage/emulated/0/DCIM/Camera/a.jpg" with bucket "Camera" gives
                // "/storage/emulated/0/DCIM/Camera/". A path that does not contain "bucket/" is
                // grouped by the folder that holds the file.
                int end = filepath.lastIndexOf(folderName + "/");
                String path = end < 0 ? new File(filepath).getParent() + "/" : filepath.substring(0, end) + folderName + "/";

                // checkPath mirrors the titles already in fileNameList, so a new path adds an
                // entry and a known one updates the existing entry found by title.
                if (!checkPath.contains(path)) {
                    checkPath.add(path);
                    pictureFolder.setTitle(path);
                    pictureFolder.setUrl(folderName);
                    pictureFolder.setFilePath(filepath);
                    pictureFolder.increment();
                    fileNameList.add(pictureFolder);
                } else {
                    for (int i = 0; i < fileNameList.size(); i++) {
                        if (fileNameList.get(i).getTitle().equals(path)) {
                            fileNameList.get(i).setFilePath(filepath);
                            fileNameList.get(i).increment();
                        }
                    }
                }


            } while (cursor.moveToNext());

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }

        for (int i = 0; i < fileNameList.size(); i++) {
            String folderInfo = fileNameList.get(i).getUrl() + " and path = " + fileNameList.get(i).getTitle() + " " + fileNameList.get(i).getCount();
        }
        return fileNameList;
    }


    /**
     * Back never leaves directly; only the dialog's discard button does, through
     * super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        showBackDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A crop that returns anything other than RESULT_OK matches neither branch and leaves the
        // gallery open.
        if (resultCode == RESULT_OK || requestCode != 1032) {
            // 1032 is the request code for FreeCropActivity. A successful crop passes RESULT_OK up
            // and closes the gallery. All other codes go to ImagePicker, cancelled ones too.
            if (requestCode == 1032) {
                setResult(RESULT_OK);
                finish();
            } else {
                ImagePicker.handleResult(requestCode, resultCode, data, this, new ImagePickerCallback() {
                    @Override
                    public void onError(Exception e,
                                        ImagePicker.ImagePickerSource source,
                                        int type) {
                        e.printStackTrace();

                    }


                    @Override
                    public void onImagesPicked(List<File> imageFiles,
                                               ImagePicker.ImagePickerSource source,
                                               int type) {
                        // Picked files, such as a camera photo, go on to FreeCropActivity through
                        // cropImage.
                        cropImage(imageFiles);
                    }

                    @Override
                    public void onCancel(ImagePicker.ImagePickerSource source,
                                           int type) {
                        // The camera capture file is deleted when the camera was left without a photo.
                        if (source == ImagePicker.ImagePickerSource.CAMERA) {
                            File cameraFile = ImagePicker.getCameraImageFile(GalleryActivity.this);
                            if (cameraFile != null) {
                                cameraFile.delete();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds a new bottom sheet on each back press; discard leaves the screen and cancel only
     * closes the sheet. The ad load is posted to the main looper, so it runs on a later
     * main-thread turn after the sheet has been shown.
     */
    public final void showBackDialog() {
        bottomSheet = new BottomSheetDialog(this, R.style.BottomSheetDialogStyle);
        bottomSheet.setContentView(R.layout.bottomsheet_dialog);

        TextView dialogTitle = bottomSheet.findViewById(R.id.tvDialogTitle);
        dialogTitle.setText("Back to home?");
        bottomSheet.show();

        FrameLayout adContainer = bottomSheet.findViewById(R.id.ad_container);

        new Handler(Looper.getMainLooper()).post(() -> {
            loadBottomSheetAd(adContainer);
        });

        bottomSheet.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheet.setCanceledOnTouchOutside(true);

        discardButton = bottomSheet.findViewById(R.id.discard);
        cancelButton = bottomSheet.findViewById(R.id.cancel);

        discardButton.setOnClickListener(this::onDiscardClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
    }

    private void loadBottomSheetAd(FrameLayout adContainer) {
        loadDialogAd(adContainer);
    }
    private void onDiscardClicked(View view) {
        // Calls the superclass handler rather than this class's onBackPressed, which would only
        // open the dialog again.
        super.onBackPressed();
        bottomSheet.cancel();

    }

    private void onCancelClicked(View view) {
        bottomSheet.cancel();
    }

    public final void loadDialogAd(FrameLayout adContainer) {
        // The ad appears only when the named feature flag is on, and its display is posted once
        // more to the main looper.
        if (AdsApplication.FeatureFlags.isEnabled("gallery_back_dialog_ad")){
               new Handler(Looper.getMainLooper()).post(() -> {
                   showBackDialogAd(adContainer);
               });
        }
    }
    private void showBackDialogAd(FrameLayout adContainer) {
        // Puts a large banner into the sheet's own ad container, not the screen's adContainer
        // field.
        AdsApplication.getInstance().showBanner(GalleryActivity.this, AdsApplication.BannerSize.LARGE, adContainer);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 matches the request made in onCreate. On a grant the list is recreated, queried
        // again and bound to a new adapter; a denial or an empty result leaves the grid as it was.
        if (requestCode == 100) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initViews();
                loadImages(null);
                setupGrid();
            }
        }
    }


    /**
     * Replaces the contents of images with image file paths sorted by date taken, newest first.
     * With a null path all images are listed. Otherwise the first cursor is closed and a second
     * query keeps rows whose path contains the given string anywhere, so /storage/emulated/0/DCIM/
     * also matches files in its subfolders. Any exception shows the storage rationale string as a
     * toast.
     */
    public void loadImages(String path) {
         try {
             // initViews must have run first, since that is where images is created.
             images.clear();
             String[] selectionArgs = null;
             String selection = null;
             String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC";

             Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);

             if (path != null) {
                 if (cursor != null) cursor.close();
                 Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                 String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE};
                 String selectionName = MediaStore.Images.Media.DATA + " like ? ";
                 String[] selectionArgsName = new String[]{"%" + path + "%"};

                 cursor = this.getContentResolver().query(uri, projection, selectionName, selectionArgsName, sortOrder);
             }

             if (cursor != null) {
                 while (cursor.moveToNext()) {
                     int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                     String path1 = cursor.getString(columnIndex);
                     ImageItem item = new ImageItem();
                     item.setPath(path1);
                     images.add(item);
                 }
                 cursor.close();
             }
         }catch (Exception e){
             Toast.makeText(this, getString(R.string.permission_write_storage_rationale), Toast.LENGTH_SHORT).show();
             e.printStackTrace();
         }
    }


    /**
     * Creates a new, empty images list on each call, so an adapter bound earlier keeps pointing at
     * the old list until setupGrid makes a new one.
     */
    public void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        folderList = findViewById(R.id.ll_gallery_folders);
        images = new ArrayList<>();

    }

    /**
     * Prepends the camera cell and binds a new four-column adapter, so it belongs after each
     * loadImages. Position 0 starts the camera; any other position opens that image in
     * FreeCropActivity with request code 1032.
     */
    public void setupGrid() {

        // First grid cell opens the camera
        ImageItem item = new ImageItem();
        item.setImageRes(R.drawable.ic_camera);
        images.add(0, item);

        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        adapter = new ImageAdapter(getApplicationContext(), images, true);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // A tap while clicks are disabled does nothing but schedule re-enabling after 500
                // ms. The camera branch leaves clicks disabled; they return through cropImage once
                // a photo is picked, or through that 500 ms path.
                if (clickEnabled) {
                    clickEnabled = false;
                    if (position == 0) {
                        try {
                            ImagePicker.startCamera(GalleryActivity.this, 0);
                            SplashActivity.gamesOpened = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            Intent i = new Intent(GalleryActivity.this, FreeCropActivity.class);
                            // Passes the raw file path under uri_img, while cropImage passes a
                            // file URI string under the same key.
                            i.putExtra("uri_img", images.get(position).getPath());
                            startActivityForResult(i, 1032);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    clickEnabled = true;
                                }
                            }, 300);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clickEnabled = true;
                        }
                    }, 500);
                }
            }
        });


    }

    /**
     * Opens the first picked file in FreeCropActivity as a file URI string with request code 1032
     * and turns grid clicks back on after 300 ms.
     */
    public final void cropImage(List<File> imageFilefiles) {
            Intent i = new Intent(GalleryActivity.this, FreeCropActivity.class);
            i.putExtra("uri_img", Uri.fromFile(imageFilefiles.get(0)).toString());
            startActivityForResult(i, 1032);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clickEnabled = true;
                }
            }, 300);
    }

    /**
     * Preloads four banner sizes, an interstitial and a rewarded ad, then shows the adaptive
     * banner in the screen's container unless MyApplication.isShowingAd is set.
     */
    public void initAds() {
        AdsApplication.getInstance().loadBanner(GalleryActivity.this, AdsApplication.BannerSize.SMALL);
        AdsApplication.getInstance().loadBanner(GalleryActivity.this, AdsApplication.BannerSize.MEDIUM);
        AdsApplication.getInstance().loadBanner(GalleryActivity.this, AdsApplication.BannerSize.LARGE);
        AdsApplication.getInstance().loadBanner(GalleryActivity.this, AdsApplication.BannerSize.ADAPTIVE);
        AdsApplication.getInstance().retryInterstitial(GalleryActivity.this);
        AdsApplication.getInstance().loadRewardedAd(GalleryActivity.this);

        if (!MyApplication.isShowingAd) {
            AdsApplication.getInstance().showBanner(GalleryActivity.this, AdsApplication.BannerSize.ADAPTIVE, adContainer);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so ad setup and any polling restart after onStop has cleared the
        // handler.
        initWhenReady();
    }



    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacksAndMessages(null);
    }

    // Polls until the remote config is fetched before setting up ads
    public void initWhenReady() {
        // While remote config is not fetched, the runnable calls AdsApplication.initAds and
        // reposts itself every delayMillis on the shared handler. Once a check sees it fetched, it
        // calls both initAds methods and stops reposting. For example, a fetch that finishes at 3
        // s is seen by the third check, at about 4 s.
        if (!RemoteConfig.getInstance().isFetched()) {
            Log.e("Firebase", "not fetched");
            Runnable apiChecker = new Runnable() {
                @Override
                public void run() {
                    Log.e("Firebase", "handler start");
                    if (!RemoteConfig.getInstance().isFetched()) {
                        Log.e("Firebase", "handler not fetched");
                        AdsApplication.getInstance().initAds();
                        handler.postDelayed(this, delayMillis);
                    } else {
                        Log.e("Firebase", "handler fetched");
                        AdsApplication.getInstance().initAds();
                        initAds();
                    }
                }
            };
            handler.post(apiChecker);
        } else {
            AdsApplication.getInstance().initAds();
            Log.e("Firebase", "startfb fetched");
            initAds();
        }
    }




}
