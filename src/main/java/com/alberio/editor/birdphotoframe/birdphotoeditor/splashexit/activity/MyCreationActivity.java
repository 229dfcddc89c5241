/*
 * Lists the images saved under the app's folder in external storage and lets the user open, delete
 * or share each one. onCreate clears and refills the static path list by scanning the folder and
 * hands that same list to the adapter. The adapter calls back into the item, delete and share
 * handlers with a position into that list. Opening an item stores its position in the static
 * selectedIndex, which ImageShowActivity reads in its onCreate. On each resume the remote-config
 * poll loads ads once config is fetched, and onStop stops the poll.
 */
package com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alberio.editor.birdphotoframe.birdphotoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.AdsApplication;
import unnamed.BaseActivity;
import unnamed.CreationAdapter;
import unnamed.EditorConstants;
import unnamed.RemoteConfig;

public class MyCreationActivity extends BaseActivity implements CreationAdapter.OnItemActionListener {
    public final String tag = MyCreationActivity.class.getSimpleName();
    /**
     * Static so that ImageShowActivity can read it. It is cleared on every onCreate here, so it
     * holds the last scan minus any deletions made since.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Index into imagePaths of the last clicked item.
     */
    public static int selectedIndex = 0;
    public ImageView backButton;

    public RecyclerView recyclerView;
    public CreationAdapter adapter;
    public TextView emptyText;
    public Handler handler = new Handler();
    public final int retryDelay = 2000; // milliseconds
    public ViewGroup adContainer;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        AdsApplication.getInstance().loadRemoteConfigIds();

        adContainer = findViewById(R.id.ad_view_container);
        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A trailing slash is appended to the folder path before listing.
        File sdcard = new File(getFolderPath() + "/");
        imagePaths.clear();
        scanFolder(sdcard);
        recyclerView = findViewById(R.id.rv_mycreation);
        recyclerView.setHasFixedSize(true);
        // A span count of 1 lays the grid out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new CreationAdapter(this, this, imagePaths);
        recyclerView.setAdapter(adapter);
        emptyText = findViewById(R.id.txtEmpty);

        // The banner is placed only when at least one image exists and the "creation_bnr" flag is
        // on. This runs in onCreate, before onResume reaches loadAds.
        if (imagePaths.size() <= 0) {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            if (AdsApplication.FeatureFlags.isEnabled("creation_bnr")) {
                AdsApplication.getInstance().showBanner(this, AdsApplication.BannerSize.ADAPTIVE, adContainer);
            }
        }
    }

    /**
     * Finishes directly, without calling super.
     */
    @Override
    public void onBackPressed() {
        finish();

    }

    @Override
    public void onDeleteClick(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want delete this?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // position was captured when the dialog opened. The file is deleted if present,
                // the list entry is removed either way, and then the adapter is told to refresh.
                File file = new File(MyCreationActivity.imagePaths.get(position));
                if (file.exists()) {
                    file.delete();
                }
                imagePaths.remove(position);
                adapter.refresh();
                // When the last image is removed, only a toast is shown.
                if (MyCreationActivity.imagePaths.size() == 0) {
                    Toast.makeText(MyCreationActivity.this, "No Image Found..", Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Collects image paths from one folder level into imagePaths. File.listFiles returns null when
     * the path is missing or is not a directory; in that case the list is left as it was and a
     * message is printed.
     */
    public final void scanFolder(File sdcard) {
        File[] files = sdcard.listFiles();
        if (files != null) {
            int iCount = files.length;
            for (int i = iCount - 1; i >= 0; i--) {
                String filePath = files[i].toString();
                File file = new File(filePath);
                // Files of 1024 bytes or less are only logged and never added. For example, a
                // 1024-byte file is skipped, while a 1025-byte file goes on to the extension test.
                if (file.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else if (file.toString().contains(".jpg") || file.toString().contains(".png") || file.toString().contains(".jpeg")) {
                    imagePaths.add(filePath);
                }
                System.out.println(filePath);
            }
            // Sorting and then reversing gives descending string order whatever the scan order
            // was. For example, a.jpg, c.jpg, b.jpg becomes c.jpg, b.jpg, a.jpg.
            Collections.sort(imagePaths);
            Collections.reverse(MyCreationActivity.imagePaths);
            return;
        }
        System.out.println("Empty Folder");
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

    @Override
    public void onItemClick(final int position) {
        // Must be set before ImageShowActivity starts, because its onCreate reads this value.
        selectedIndex = position;
        if (AdsApplication.FeatureFlags.isEnabled("creation_imgclick_inter")) {
            startActivity(new Intent(getApplicationContext(), ImageShowActivity.class));

            // With the flag on, the interstitial is shown only when more than two images exist:
            // three images show it, two do not. The viewer is started first in every case.
            if (imagePaths.size() > 2) {
                AdsApplication.getInstance().showInterstitial(this);

            }
        } else {

            startActivity(new Intent(getApplicationContext(), ImageShowActivity.class));
        }
    }

    @Override
    public void onShareClick(final int position) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
        // getUriForFile needs the authority to match a FileProvider declared by the app and the
        // file to lie in one of its configured paths; otherwise it throws.
        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, "com.alberio.editor.birdphotoframe.birdphotoeditor.provider", new File(imagePaths.get(position))));
        startActivity(Intent.createChooser(intent, "Share Image using"));
    }

    /**
     * Same polling scheme as the viewer: initAds runs on every 2000 ms tick until the config is
     * fetched, and then loadAds runs once.
     */
    public void checkRemoteConfig() {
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

    /**
     * Only requests the banners and the interstitial; the banner on this screen is placed in
     * onCreate.
     */
    public void loadAds() {

        AdsApplication.getInstance().loadBanner(this, AdsApplication.BannerSize.SMALL);
        AdsApplication.getInstance().loadBanner(this, AdsApplication.BannerSize.MEDIUM);
        AdsApplication.getInstance().loadBanner(this, AdsApplication.BannerSize.LARGE);
        AdsApplication.getInstance().loadBanner(this, AdsApplication.BannerSize.ADAPTIVE);
        AdsApplication.getInstance().retryInterstitial(this);

    }

    public final String getFolderPath() {
        String sdcard = null;
        try {
            // Yields external storage/Pictures/APP_NAME. If building that path throws, the catch
            // uses external storage/APP_NAME without the Pictures level.
            sdcard = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + "Pictures" + File.separator + EditorConstants.APP_NAME;
        } catch (Exception e) {
            sdcard = Environment.getExternalStorageDirectory() + File.separator + EditorConstants.APP_NAME;
        }
        return sdcard;
    }
}
