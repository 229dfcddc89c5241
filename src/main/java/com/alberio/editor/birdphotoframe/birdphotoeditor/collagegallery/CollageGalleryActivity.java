/*
 * Lets the user choose between a minimum and a maximum number of device images and passes their
 * file paths to CollageMakerActivity. onCreate reads the limits from the intent and loads every
 * MediaStore image path, newest first, into imageList. It then puts a camera cell at the front and
 * shows the list in a four-column grid. Tapping a cell adds that image to selectedImages and to a
 * row of thumbnails, and the folder dropdown swaps the grid for a list grouped by directory;
 * picking a folder reloads imageList for that path. Back opens a bottom-sheet confirm dialog, and
 * ads load once remote config is fetched, which is polled every two seconds while the activity is
 * visible.
 */
package com.alberio.editor.birdphotoframe.birdphotoeditor.collagegallery;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alberio.editor.birdphotoframe.birdphotoeditor.R;
import com.bumptech.glide.Glide;
import com.alberio.editor.birdphotoframe.birdphotoeditor.collagemaker.CollageMakerActivity;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdsApplication;
import unnamed.FolderItem;
import unnamed.ImageItem;
import unnamed.ImagePicker;
import unnamed.ImagePickerCallback;
import unnamed.ImageUtils;
import unnamed.RemoteConfig;
import unnamed.UriUtils;

public class CollageGalleryActivity extends Activity implements View.OnClickListener {
    public CollageGalleryAdapter adapter;
    public RecyclerView gridRecyclerView;
    /**
     * These are the bounds on how many images may be selected. The intent extras read in onCreate
     * can replace both of them.
     */
    public int maxImages = 9, minImages = 2;
    public ArrayList<ImageItem> imageList;
    /**
     * Holds the images picked so far, in tap order. Each one has a matching thumbnail view in
     * selectedItemsLayout, and this order becomes the order of the paths sent to the collage
     * maker.
     */
    public ArrayList<ImageItem> selectedImages = new ArrayList<>();
    public LinearLayout folderListLayout;
    public LinearLayout selectedItemsLayout, folderListContainer;
    public HorizontalScrollView horizontalScroll;
    public TextView folderNameText, totalImageText;
    public ImageView backButton, dropdownIcon;
    /**
     * Bound to the thread that created the activity. It runs the remote-config polling, and onStop
     * clears it.
     */
    public Handler handler = new Handler();
    public final int retryDelayMillis = 2000;

    public int panelHeight;
    public int thumbnailSize;
    /**
     * Projection for the all-images query in loadImages, which reads only the file path column.
     */
    public String[] queryProjection = new String[]{MediaStore.Images.Media.DATA};
    public ViewGroup adViewContainer;
    public BottomSheetDialog bottomSheetDialog;
    public RelativeLayout discardButton;
    public RelativeLayout cancelButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_gallery);
        AdsApplication.getInstance().loadRemoteConfigIds();
        adViewContainer = findViewById(R.id.ad_view_container);
        AdsApplication.getInstance().showBanner(this,AdsApplication.BannerSize.ADAPTIVE,adViewContainer);
        // Extras override the defaults, and a missing key keeps 9 or 2. A minimum above the
        // maximum, or below 1, calls finish.
        Bundle firstStart = getIntent().getExtras();
        if (firstStart != null) {
            maxImages = firstStart.getInt("KEY_LIMIT_MAX_IMAGE", 9);
            minImages = firstStart.getInt("KEY_LIMIT_MIN_IMAGE", 2);
            if (minImages > maxImages) {
                finish();
            }
            if (minImages < 1) {
                finish();
            }
        }

        // 80% of a quarter of the screen height, and a quarter of that
        int dpHeight = getDisplayMetrics(this).heightPixels;
        // The int casts truncate. For a 1920-pixel height: 19.2 * 25 = 480, then 480 / 100 = 4 in
        // integer division, times 80 gives 320. thumbnailSize is then 320 / 100 * 25 = 75.
        panelHeight = (int) (((float) dpHeight / 100.0f) * 25.0f) / 100 * 80;

        thumbnailSize = panelHeight / 100 * 25;

        selectedItemsLayout = findViewById(R.id.layoutListItemSelect);
        horizontalScroll = findViewById(R.id.horizontalScrollView);
        totalImageText = findViewById(R.id.txtTotalImage);
        findViewById(R.id.btnDone).setOnClickListener(this);
        folderNameText = (TextView) findViewById(R.id.tv_gallery_foldername);
        folderListContainer = (LinearLayout) findViewById(R.id.ll_gallery_folders_view);
        backButton = (ImageView) findViewById(R.id.iv_gallery_back);
        dropdownIcon = findViewById(R.id.ivIcon);

        // initViews must run first because it creates imageList, which loadImages clears and
        // fills. setupImageGrid then inserts the camera cell at index 0 of the filled list.
        initViews();
        loadImages(null);
        setupImageGrid();
        dropdownIcon.setImageResource(R.drawable.ic_arrowdown);


        // Tapping the folder name toggles between the folder list and the image grid and flips the
        // arrow icon. The icon's own listener below does the same thing.
        folderNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (folderListContainer.getVisibility() == View.GONE) {
                    dropdownIcon.setImageResource(R.drawable.ic_arrowup);
                    buildFolderList();
                    gridRecyclerView.setVisibility(View.GONE);
                } else {
                    dropdownIcon.setImageResource(R.drawable.ic_arrowdown);
                    folderListContainer.setVisibility(View.GONE);
                    gridRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        dropdownIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (folderListContainer.getVisibility() == View.GONE) {
                    dropdownIcon.setImageResource(R.drawable.ic_arrowup);
                    buildFolderList();
                    gridRecyclerView.setVisibility(View.GONE);
                } else {
                    dropdownIcon.setImageResource(R.drawable.ic_arrowdown);
                    folderListContainer.setVisibility(View.GONE);
                    gridRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Shows the starting count of zero selected images.
        updateSelectedCount();
    }

    private void postBackDialogAd(FrameLayout adViewContainer) {
        showBackDialogAd(adViewContainer);
    }

    /**
     * Calls the superclass back handling directly, which closes the activity without opening this
     * dialog again, and then closes the sheet.
     */
    private void onDiscardClicked(View view) {
        super.onBackPressed();
        bottomSheetDialog.cancel();
    }

    private void onCancelClicked(View view) {
        bottomSheetDialog.cancel();
    }

    private void showLargeAd(FrameLayout adViewContainer) {
        AdsApplication.getInstance().showBanner(this, AdsApplication.BannerSize.LARGE, adViewContainer);
    }

    /**
     * Fills a fresh DisplayMetrics from the window's default display. onCreate uses heightPixels
     * from it to size the panel.
     */
    public static DisplayMetrics getDisplayMetrics(Activity mContext) {
        DisplayMetrics metrics = new DisplayMetrics();
        mContext.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * The worker thread only posts the scroll back to postHandler, which is bound to the calling
     * thread. fullScroll therefore runs later on that thread, after addSelectedImage has returned
     * with the new thumbnail already added.
     */
    public final void scrollGalleryToEnd() {
        final Handler postHandler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                postHandler.post(new Runnable() {
                    public void run() {
                        horizontalScroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                    }
                });
            }
        }).start();
    }

    /**
     * Queries MediaStore again and rebuilds every row each time the list opens, so the rows match
     * the folders as they are now.
     */
    public final void buildFolderList() {
        folderListContainer.setVisibility(View.VISIBLE);
        gridRecyclerView.setVisibility(View.GONE);

        final ArrayList<FolderItem> folders = loadFolders();
        folderListLayout.removeAllViews();
        for (int i = 0; i < folders.size(); i++) {
            View rowview = getLayoutInflater().inflate(R.layout.item_folder, null, false);
            ImageView iv_image = (ImageView) rowview.findViewById(R.id.iv_rowfolderlist_image);
            TextView tv_name = (TextView) rowview.findViewById(R.id.iv_rowfolderlist_name);
            TextView tv_imagesize = (TextView) rowview.findViewById(R.id.iv_rowfolderlist_imagessize);
            Glide.with(this)
                    .asBitmap().load(folders.get(i).getCoverPath())
                    .placeholder(R.color.gray)
                    .centerCrop()
                    .override(ImageUtils.dp(500))
                    .into(iv_image);
            tv_name.setText("" + folders.get(i).getName());
            tv_imagesize.setText("" + folders.get(i).getCount());
            final int folderIndex = i;

            rowview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dropdownIcon.setImageResource(R.drawable.ic_arrowdown);
                    folderListContainer.setVisibility(View.GONE);
                    gridRecyclerView.setVisibility(View.VISIBLE);
                    if (folders != null && folders.size() > 0) {
                        Log.e("TAG", "onItemSelected: " + folders.get(folderIndex).getPath());
                        folderNameText.setText("" + folders.get(folderIndex).getName());
                        // loadImages clears imageList and refills it with the paths that contain
                        // this folder's path. setupImageGrid must follow to put the camera cell
                        // back at index 0 and attach a new adapter.
                        loadImages(folders.get(folderIndex).getPath());
                        setupImageGrid();
                    }
                }
            });

            folderListLayout.addView(rowview);
        }
    }

    /**
     * Must run right after loadImages, because each call inserts another camera cell at index 0;
     * only the clear in loadImages keeps two from piling up. The adapter gets imageList itself, so
     * it shows whatever loadImages left there.
     */
    public void setupImageGrid() {
        ImageItem imageItem = new ImageItem();
        imageItem.setImageRes(R.drawable.ic_camera);
        imageList.add(0, imageItem);
        gridRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        // set adapter on recycler view
        adapter = new CollageGalleryAdapter(getApplicationContext(), imageList);
        gridRecyclerView.setAdapter(adapter);

        adapter.setItemClickListener(new CollageGalleryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ImageItem item, int position) {
                try {
                    // Position 0 is the camera cell. Both branches refuse once maxImages images
                    // are selected. A camera photo is added later, in onActivityResult.
                    if (position == 0) {
                        if (selectedImages.size() < maxImages) {

                            try {
                                ImagePicker.startCamera(CollageGalleryActivity.this, 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(
                                    CollageGalleryActivity.this,
                                    "Limit " + maxImages + " images",
                                    Toast.LENGTH_SHORT
                            ).show();
                        }
                    } else {
                        // There is no check for an item already in selectedImages, so tapping the
                        // same cell twice adds it twice.
                        if (selectedImages.size() < maxImages) {
                            addSelectedImage(item);
                        } else {
                            Toast.makeText(
                                    CollageGalleryActivity.this,
                                    "Limit " + maxImages + " images",
                                    Toast.LENGTH_SHORT
                            ).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Builds a new sheet on each back press and stores it in bottomSheetDialog, so the discard and
     * cancel handlers close this sheet.
     */
    public final void showBackDialog() {
        bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogStyle);
        bottomSheetDialog.setContentView(R.layout.bottomsheet_dialog);
        TextView dialogTextView = (TextView) bottomSheetDialog.findViewById(R.id.tvDialogTitle);
        dialogTextView.setText("Back to home?");
        bottomSheetDialog.show();

        FrameLayout adViewContainer = bottomSheetDialog.findViewById(R.id.ad_container);

        Handler adHandler = new Handler(Looper.getMainLooper());
        // The ad goes through posted tasks. postBackDialogAd calls showBackDialogAd, which posts
        // again, so showLargeAd runs two main-loop turns after show() returns, and only when the
        // feature flag is on.
        adHandler.post(() -> postBackDialogAd(adViewContainer));

        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialog.setCanceledOnTouchOutside(true);

        discardButton = (RelativeLayout) bottomSheetDialog.findViewById(R.id.discard);
        cancelButton = (RelativeLayout) bottomSheetDialog.findViewById(R.id.cancel);

        discardButton.setOnClickListener(view -> onDiscardClicked(view));

        cancelButton.setOnClickListener(view -> onCancelClicked(view));

    }

    /**
     * If config isn't fetched yet, the runnable posts itself again every retryDelayMillis (2000
     * ms) and calls initAds each turn. Once isFetched is true it calls initAds and loads the ads.
     * onStop removes the pending runnable, and onResume starts the check again.
     */
    public void fetchRemoteConfig() {
        if (!RemoteConfig.getInstance().isFetched()) {
            Log.e("Firebase", "not fetched");

            Runnable remoteConfigRunnable = new Runnable() {
                @Override
                public void run() {
                    Log.e("Firebase", "handler start");
                    if (!RemoteConfig.getInstance().isFetched()) {
                        Log.e("Firebase", "handler not fetched");
                        AdsApplication.getInstance().initAds();
                        handler.postDelayed(this, retryDelayMillis);
                    } else {
                        Log.e("Firebase", "handler fetched");
                        AdsApplication.getInstance().initAds();
                        loadAds();
                    }
                }
            };
            handler.post(remoteConfigRunnable);
        } else {
            AdsApplication.getInstance().initAds();
            Log.e("Firebase", "startfb fetched");
            loadAds();
        }
    }

    public final void showBackDialogAd(FrameLayout adViewContainer) {
        if (AdsApplication.FeatureFlags.isEnabled("collage_gallery_back_dialog_ad")) {
            Handler adHandler = new Handler(Looper.getMainLooper());
            adHandler.post(() -> showLargeAd(adViewContainer));
        }

    }

    /**
     * Fills the count into the string resource's format. If the resource is missing, only the
     * stack trace is printed and the old text stays.
     */
    public void updateSelectedCount() {
        try {
            totalImageText.setText(String.format(getResources().getString(R.string.text_images), this.selectedImages.size()));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The index is the list size before adding, so with two images already chosen the new one gets
     * index 2. The delete button removes both the thumbnail view and the item, then refreshes the
     * count.
     */
    public void addSelectedImage(final ImageItem item) {
        try {
            item.setIndex(this.selectedImages.size());
            this.selectedImages.add(item);
            updateSelectedCount();
            final View selectedView = View.inflate(this, R.layout.collage_item_selected, null);
            ImageView selectedImage = selectedView.findViewById(R.id.imageItem);
            selectedImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

            Glide.with(this)
                    .asBitmap().load(item.getPath())
                    .placeholder(R.drawable.piclist_icon_default)
                    .into(selectedImage);

            ImageView buttonDelete = selectedView.findViewById(R.id.btnDelete);
            buttonDelete.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    selectedItemsLayout.removeView(selectedView);
                    selectedImages.remove(item);
                    updateSelectedCount();
                }
            });
            selectedItemsLayout.addView(selectedView);
            Animation animationFadeIn = AnimationUtils.loadAnimation(this, R.anim.abc_fade_in);
            selectedView.startAnimation(animationFadeIn);
            // Brings the newly added thumbnail at the right end into view.
            scrollGalleryToEnd();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for request 1032; the camera gets them all.
        if (resultCode == RESULT_OK || requestCode != 1032) {
            if (requestCode == 1032) {
                // Request 1032 with RESULT_OK passes RESULT_OK back to the caller and closes this
                // screen.
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                // Any other request goes to ImagePicker, which reports through the callback below.
                // Only the first returned file is used.
                ImagePicker.handleResult(requestCode, resultCode, data, this, new ImagePickerCallback() {
                    @Override
                    public void onImagesPicked(List<File> imageFiles, ImagePicker.ImagePickerSource source, int type) {
                        try {
                            ImageItem item = new ImageItem();
                            String uriPath = null;
                            try {
                                // If this throws URISyntaxException, uriPath stays null and the
                                // item is still added with that path.
                                uriPath = UriUtils.getPath(CollageGalleryActivity.this, Uri.fromFile(imageFiles.get(0)));
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }

                            item.setPath(uriPath);

                            ArrayList<ImageItem> data = new ArrayList<>();
                            data.add(item);

                            ImageItem imageItem = data.get(0);
                            addSelectedImage(imageItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel(ImagePicker.ImagePickerSource source, int requestCode) {
                        if (source == ImagePicker.ImagePickerSource.CAMERA) {
                            // In case of camera, delete the temporary file
                            File cameraImageFile = ImagePicker.getCameraImageFile(CollageGalleryActivity.this);
                            if (cameraImageFile != null) {
                                cameraImageFile.delete();
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e, ImagePicker.ImagePickerSource source, int requestCode) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        showBackDialog();
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> paths;
        // Only btnDone is handled here. Having at least minImages images opens the collage maker
        // and leaves this activity open; fewer shows a toast.
        int i = v.getId();
        if (i == R.id.btnDone) {
            paths = extractPaths(selectedImages);
            if (paths.size() >= minImages) {
                startCollageMaker(paths);
                return;
            }
            Toast.makeText(
                    this,
                    "Please select at lease " + minImages + " images",
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    /**
     * Paths go under KEY_DATA_RESULT in selection order.
     */
    public final void startCollageMaker(ArrayList<String> arrImages) {
        Intent intent = new Intent(this, CollageMakerActivity.class);
        intent.putStringArrayListExtra("KEY_DATA_RESULT", arrImages);
        startActivity(intent);
    }

    /**
     * Reads every image sorted by bucket name, descending, and groups the images into one
     * FolderItem per bucket path, with an image count for each folder.
     */
    public final ArrayList<FolderItem> loadFolders() {
        ArrayList<FolderItem> folders = new ArrayList<FolderItem>();
        ArrayList<String> buckets = new ArrayList<String>();
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_ID};

        Cursor cursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                        + " DESC");
        try {
            if (cursor != null) {
                cursor.moveToFirst();
            }
            // If the cursor is null or empty, the first read throws, the catch prints it, and an
            // empty list is returned. A failure partway through returns the folders built so far,
            // and the finally block closes the cursor.
            do {
                FolderItem folder = new FolderItem();
                String name = cursor
                        .getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                String bucketName = cursor
                        .getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                String data = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                // The path is cut at the last "bucketName/". For example,
                // "/storage/emulated/0/DCIM/Camera/IMG_1.jpg" with bucket "Camera" gives
                // "/storage/emulated/0/DCIM/Camera/". A path without "bucketName/" is grouped by the
                // folder that holds the file.
                int end = data.lastIndexOf(bucketName + "/");
                String bucketPath = end < 0 ? new File(data).getParent() + "/" : data.substring(0, end)
                        + bucketName + "/";

                // The first image with a new path creates a folder that holds that image. Later
                // images with the same path are added to the matching folder.
                if (!buckets.contains(bucketPath)) {
                    buckets.add(bucketPath);
                    folder.setPath(bucketPath);
                    folder.setName(bucketName);
                    folder.addImage(data);
                    folder.updateCount();
                    folders.add(folder);
                } else {
                    for (int i = 0; i < folders.size(); i++) {
                        if (folders.get(i).getPath().equals(bucketPath)) {
                            folders.get(i).addImage(data);
                            folders.get(i).updateCount();
                        }
                    }
                }

            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return folders;
    }

    /**
     * A null folderPath lists every image, newest first by DATE_TAKEN. Otherwise the first cursor
     * is closed and replaced by a query for paths containing folderPath anywhere, so images in its
     * subfolders are included too; for example, "/storage/emulated/0/DCIM/" also matches files
     * under DCIM/Camera/.
     */
    public void loadImages(String folderPath) {
        try {
            imageList.clear();
            Cursor imagecursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.queryProjection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            if (folderPath != null) {
                if (imagecursor != null) imagecursor.close();
                imagecursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                                MediaStore.Images.Media.SIZE}, MediaStore.Images.Media.DATA + " like ? ", new String[]{"%" + folderPath + "%"},
                        MediaStore.Images.Media.DATE_TAKEN + " DESC");
            }
            while (imagecursor.moveToNext()) {
                String path = imagecursor.getString(imagecursor.getColumnIndex(MediaStore.Images.Media.DATA));
                ImageItem item = new ImageItem();
                item.setPath(path);
                imageList.add(item);
            }
            imagecursor.close();
        } catch (Exception e) {
            // Any exception here shows the storage-permission rationale and leaves imageList with
            // whatever was added before the failure.
            Toast.makeText(CollageGalleryActivity.this, getString(R.string.permission_write_storage_rationale), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    /**
     * Requests banners in all four sizes and retries the interstitial. fetchRemoteConfig calls
     * this once config is fetched.
     */
    public void loadAds() {
        AdsApplication.getInstance().loadBanner(this, AdsApplication.BannerSize.SMALL);
        AdsApplication.getInstance().loadBanner(this, AdsApplication.BannerSize.MEDIUM);
        AdsApplication.getInstance().loadBanner(this, AdsApplication.BannerSize.LARGE);
        AdsApplication.getInstance().loadBanner(this, AdsApplication.BannerSize.ADAPTIVE);
        AdsApplication.getInstance().retryInterstitial(this);
    }


    /**
     * Keeps the list order, so the paths follow the order in which images were selected.
     */
    public ArrayList<String> extractPaths(ArrayList<ImageItem> items) {
        ArrayList<String> uris = new ArrayList();
        for (int x = 0; x < items.size(); x++) {
            uris.add(items.get(x).getPath());
        }
        return uris;
    }

    public void initViews() {
        gridRecyclerView = findViewById(R.id.recycler_view);
        folderListLayout = (LinearLayout) findViewById(R.id.ll_gallery_folders);
        // Creates the list that loadImages fills and that every adapter built by setupImageGrid
        // shares.
        imageList = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchRemoteConfig();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops the pending remote-config poll so it stops while the activity isn't visible.
        handler.removeCallbacksAndMessages(null);
    }
}
