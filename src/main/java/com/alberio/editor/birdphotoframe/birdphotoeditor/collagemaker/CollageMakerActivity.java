package com.alberio.editor.birdphotoframe.birdphotoeditor.collagemaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alberio.editor.birdphotoframe.birdphotoeditor.R;
import com.alberio.editor.birdphotoframe.birdphotoeditor.collagemaker.collage.CollageLayout;
import com.alberio.editor.birdphotoframe.birdphotoeditor.collagemaker.collage.SquareCollageView;
import com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity.SaveActivity;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.BitmapLoader;
import unnamed.CollageAdapter;
import unnamed.CollageLayoutPreset;

/**
 * Makes a collage of the photos whose paths come in KEY_DATA_RESULT: lists the preset layouts
 * (previews filled with the photos), shows the chosen one large and saves it as a JPEG under
 * Pictures/APP_NAME, then opens SaveActivity with it.
 */
public class CollageMakerActivity extends BaseActivity {

    public static final String KEY_DATA_RESULT = "KEY_DATA_RESULT";
    /** The longest side a photo is loaded at. */
    public static final int PHOTO_SIZE = 1024;

    public ArrayList<String> paths;
    /** The loaded photos, in the order of paths; filled on a worker thread, then used on the main one. */
    public final List<Bitmap> bitmaps = Collections.synchronizedList(new ArrayList<Bitmap>());
    public boolean photosLoaded;
    public final List<CollageLayout> layouts = new ArrayList<>();
    public int theme;
    public SquareCollageView collageView;
    public RecyclerView layoutList;
    public CollageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_maker);
        paths = getIntent().getStringArrayListExtra(KEY_DATA_RESULT);
        if (paths == null) {
            paths = new ArrayList<>();
        }
        collageView = findViewById(R.id.collageView);
        collageView.setNeedDrawLine(true);
        collageView.setNeedDrawOuterLine(true);
        collageView.setLineSize(8);
        collageView.setLineColor(Color.WHITE);
        collageView.setBackgroundColor(Color.WHITE);
        collageView.setTouchEnable(true);

        int maxType = new CollageLayoutPreset(0).getMaxType();
        for (int type = 0; type <= maxType; type++) {
            layouts.add(new CollageLayoutPreset(type));
        }
        adapter = new CollageAdapter();
        adapter.setOnItemClickListener(new CollageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CollageLayout layout, int layoutId) {
                showLayout(layoutId);
            }
        });
        layoutList = findViewById(R.id.rvCollageLayouts);
        layoutList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        layoutList.setAdapter(adapter);

        findViewById(R.id.ivCollageBack).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.btnCollageSave).setOnClickListener(view -> saveCollage());
        loadPhotos();
    }

    /** Loads every photo on a worker thread; a photo that cannot be read is left out. */
    public void loadPhotos() {
        showProgress();
        final List<String> toLoad = new ArrayList<>(paths);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String path : toLoad) {
                    try {
                        bitmaps.add(Glide.with(getApplicationContext()).asBitmap().load(path)
                                .submit(PHOTO_SIZE, PHOTO_SIZE).get());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onPhotosLoaded();
                    }
                });
            }
        }).start();
    }

    public void onPhotosLoaded() {
        dismissProgress();
        photosLoaded = true;
        if (bitmaps.isEmpty()) {
            Toast.makeText(this, getString(R.string.please_select_picture), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        adapter.setData(layouts, new ArrayList<>(bitmaps));
        showLayout(theme);
    }

    /** Shows the preset of this theme large, its cells filled with the photos, repeated if there are more cells. */
    public void showLayout(int theme) {
        this.theme = theme;
        collageView.setPuzzleLayout(new CollageLayoutPreset(theme));
        int cellCount = collageView.getPuzzleLayout().getCellCount();
        for (int i = 0; i < cellCount && !bitmaps.isEmpty(); i++) {
            collageView.addPiece(bitmaps.get(i % bitmaps.size()));
        }
    }

    /** Saves the collage as a JPEG under Pictures/APP_NAME and opens SaveActivity with it. */
    public void saveCollage() {
        if (!photosLoaded || collageView.getWidth() == 0) {
            return;
        }
        Bitmap bitmap = collageView.createBitmap();
        File file;
        try {
            file = BitmapLoader.savePicture(this, bitmap, "Collage_");
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.collage_save_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, SaveActivity.class);
        intent.setData(Uri.fromFile(file));
        startActivity(intent);
    }
}
