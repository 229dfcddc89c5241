/*
 * Composes an edited photo: a cut-out image loaded from the intent's file path sits in a frame
 * over a background, with catalogue items stacked on an overlay and a text field whose font can be
 * swapped. Each tool tab fetches its catalogue JSON through loadCatalogue, builds the matching
 * adapter in the shared list, and routes that adapter's callbacks to applyBackground, addOverlay
 * or applyFont. Those methods all resolve a downloaded file through stored() and do nothing when
 * it is missing. save() rasterises the frame and then hands the written file on.
 */
package com.alberio.editor.birdphotoframe.birdphotoeditor.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alberio.editor.birdphotoframe.birdphotoeditor.R;
import com.alberio.editor.birdphotoframe.birdphotoeditor.online.publicmodel.Background;
import com.alberio.editor.birdphotoframe.birdphotoeditor.online.publicmodel.CatalogueItem;
import com.alberio.editor.birdphotoframe.birdphotoeditor.online.publicmodel.Effect;
import com.alberio.editor.birdphotoframe.birdphotoeditor.online.publicmodel.Font;
import com.alberio.editor.birdphotoframe.birdphotoeditor.online.publicmodel.Sticker;
import com.alberio.editor.birdphotoframe.birdphotoeditor.online.publicmodel.Textsticker;
import com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity.SaveActivity;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import unnamed.BackgroundAdapter;
import unnamed.BaseActivity;
import unnamed.BitmapLoader;
import unnamed.DownloadCallback;
import unnamed.DownloadError;
import unnamed.FileDownloader;
import unnamed.FontAdapter;
import unnamed.OverlayView;
import unnamed.TextStickerAdapter;
import unnamed.StickerAdapter2;
import unnamed.EffectAdapter;

/**
 * The editor: the cut-out (the intent's data) over a background, with stickers, text art and
 * effects as movable overlays and a text in a chosen font. Each tool lists its online catalogue;
 * save writes the composition as a JPEG under Pictures/APP_NAME and opens SaveActivity with it.
 */
public class EditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The container that save() rasterises, so everything inside it ends up in the saved image,
     * and its laid-out size is the image size.
     */
    public FrameLayout flEditor;
    public ImageView ivBackground;
    public ImageView ivCutout;
    public EditText etText;
    /**
     * Each sticker, text sticker or effect applied is handed to this view as a fresh drawable, so
     * applying the same item twice passes it two separate drawables.
     */
    public OverlayView overlayView;
    /**
     * Shared by all five catalogue tools: opening a tool replaces whatever adapter the previous
     * tool left here.
     */
    public RecyclerView rvItems;

    /**
     * Lets the generic loadCatalogue stay unaware of adapters; each tool passes a lambda that
     * builds its own adapter from the parsed list.
     */
    private interface CatalogueShower<T> {
        void show(List<T> items);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        flEditor = findViewById(R.id.flEditor);
        ivBackground = findViewById(R.id.ivBackground);
        ivCutout = findViewById(R.id.ivCutout);
        etText = findViewById(R.id.etText);
        overlayView = findViewById(R.id.overlayView);
        rvItems = findViewById(R.id.rvItems);
        rvItems.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Every tool tab, Save included, goes to onClick, which tells them apart by view id.
        for (int id : new int[]{R.id.tvBackground, R.id.tvSticker, R.id.tvTextSticker, R.id.tvEffect, R.id.tvFont, R.id.tvSave}) {
            findViewById(id).setOnClickListener(this);
        }
        // The cut-out arrives as a URI whose path is read as a plain file; with no data the
        // cut-out view simply stays empty.
        Uri data = getIntent().getData();
        if (data != null) {
            ivCutout.setImageBitmap(decode(new File(data.getPath())));
        }
    }

    @Override
    public void onClick(View v) {
        // An id not listed here does nothing.
        switch (v.getId()) {
            case R.id.tvBackground:
                loadCatalogue("backgrounds.json", Background::new, items -> {
                    BackgroundAdapter adapter = new BackgroundAdapter(this, items);
                    // Both the tap and the ready callback lead to the same apply method, so the
                    // item is applied whichever of the two fires.
                    adapter.setClickListener((view, name, background) -> applyBackground(name));
                    adapter.setReadyListener((name, background) -> applyBackground(name));
                    rvItems.setAdapter(adapter);
                });
                break;
            case R.id.tvSticker:
                loadCatalogue("stickers.json", Sticker::new, items -> {
                    StickerAdapter2 adapter = new StickerAdapter2(this, items);
                    adapter.setClickListener((view, name, sticker) -> addOverlay("firestickerDir", name));
                    adapter.setDownloadListener((name, sticker) -> addOverlay("firestickerDir", name));
                    rvItems.setAdapter(adapter);
                });
                break;
            case R.id.tvTextSticker:
                loadCatalogue("textstickers.json", Textsticker::new, items -> {
                    TextStickerAdapter adapter = new TextStickerAdapter(this, items);
                    adapter.setClickListener((view, name, sticker) -> addOverlay("fireTextStickerDir", name));
                    adapter.setReadyListener((name, sticker) -> addOverlay("fireTextStickerDir", name));
                    rvItems.setAdapter(adapter);
                });
                break;
            case R.id.tvEffect:
                loadCatalogue("effects.json", Effect::new, items -> {
                    EffectAdapter adapter = new EffectAdapter(this, items);
                    adapter.setClickListener((view, name, effect) -> addOverlay("fireEffectDir", name));
                    adapter.setDownloadListener((name, effect) -> addOverlay("fireEffectDir", name));
                    rvItems.setAdapter(adapter);
                });
                break;
            case R.id.tvFont:
                loadCatalogue("fonts.json", Font::new, items -> {
                    FontAdapter adapter = new FontAdapter(this, items);
                    adapter.setClickListener((view, name, font) -> applyFont(name));
                    adapter.setDownloadListener((name, font) -> applyFont(name));
                    rvItems.setAdapter(adapter);
                });
                break;
            case R.id.tvSave:
                save();
                break;
        }
    }

    /** Fetches a catalogue's JSON from the catalogue server and shows its items once read. */
    private <T> void loadCatalogue(String name, CatalogueItem.Maker<T> maker, CatalogueShower<T> shower) {
        // The catalogue is cached as <cacheDir>/catalogue/<name>, and onSuccess reads it back from
        // that same path.
        File dir = new File(getCacheDir(), "catalogue");
        FileDownloader.download(getString(R.string.catalogue_base_url) + name, dir.getPath(), name)
                .build()
                .start(new DownloadCallback() {
                    @Override
                    public void onSuccess() {
                        try {
                            // A read or JSON error after a successful download is sent into
                            // onFailure, so every failure gives the same toast and no list is
                            // shown.
                            shower.show(CatalogueItem.listFrom(readText(new File(dir, name)), maker));
                        } catch (IOException | JSONException e) {
                            onFailure(new DownloadError(e));
                        }
                    }

                    @Override
                    public void onFailure(DownloadError error) {
                        Toast.makeText(EditActivity.this, R.string.edit_catalogue_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private static String readText(File file) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[4096];
            // Reads in 4096-byte chunks until read reports no more data; the bytes are collected
            // first and decoded only once at the end, so multi-byte UTF-8 characters split across
            // chunks stay intact.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        return bytes.toString("UTF-8");
    }

    private static Bitmap decode(File file) {
        // Returns null if the file cannot be opened, and BitmapFactory also gives null for data it
        // cannot decode, so callers must allow for a null bitmap.
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** Where the adapters store a downloaded item: dir/name/name in the app's private dirs. */
    private File stored(String dirName, String name) {
        // For example, dirName "fireFontDir" and name "a.ttf" resolve to <app dir
        // fireFontDir>/a.ttf/a.ttf; getDir creates the directory if it is missing.
        return new File(getDir(dirName, MODE_PRIVATE), name + "/" + name);
    }

    private void applyBackground(String name) {
        File file = stored("fireBackgroundDir", name);
        if (file.exists()) {
            ivBackground.setImageBitmap(decode(file));
        }
    }

    private void addOverlay(String dirName, String name) {
        File file = stored(dirName, name);
        // Only decoded when the file exists, and only added when decoding worked, so a missing or
        // unreadable file adds nothing.
        Bitmap bitmap = file.exists() ? decode(file) : null;
        if (bitmap != null) {
            overlayView.addDrawable(new BitmapDrawable(getResources(), bitmap));
        }
    }

    private void applyFont(String name) {
        File file = stored("fireFontDir", name);
        if (file.exists()) {
            etText.setTypeface(Typeface.createFromFile(file));
        }
    }

    /** Draws the composition into a JPEG under Pictures/APP_NAME and hands it to SaveActivity. */
    private void save() {
        // Before the first layout the frame has no size, and Bitmap.createBitmap rejects a zero
        // width or height, so save is ignored until then.
        if (flEditor.getWidth() == 0 || flEditor.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(flEditor.getWidth(), flEditor.getHeight(), Bitmap.Config.ARGB_8888);
        // The hint and cursor are hidden just for the draw so they do not appear in the saved
        // picture, then restored for further editing.
        CharSequence hint = etText.getHint();
        etText.setHint(null);
        etText.setCursorVisible(false);
        flEditor.draw(new Canvas(bitmap));
        etText.setHint(hint);
        etText.setCursorVisible(true);
        File file;
        try {
            file = BitmapLoader.savePicture(this, bitmap, "Bird_");
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.edit_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // SaveActivity gets the written file as a file URI; this editor then reports RESULT_OK to
        // whoever started it and closes.
        startActivity(new Intent(this, SaveActivity.class).setData(Uri.fromFile(file)));
        setResult(RESULT_OK);
        finish();
    }
}
