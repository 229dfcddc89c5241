package com.alberio.editor.birdphotoframe.birdphotoeditor;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The device's media store: an images table answering the queries the app makes. */
public class MediaStoreProvider extends ContentProvider {
    private static final List<Cursor> cursors = new ArrayList<>();
    private SQLiteDatabase db;

    /** Installs an empty media store in this test's process. */
    public static void install() {
        cursors.clear();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** Whether the app has closed every cursor that this store handed out. */
    public static boolean allClosed() {
        return cursors.stream().allMatch(Cursor::isClosed);
    }

    /** Lists an image file as the camera or a download would, its folder as its bucket. */
    public static void add(File file, long taken) {
        add(file, file.getParentFile().getName(), taken);
    }

    /** Lists an image file under the given bucket name. */
    public static void add(File file, String bucket, long taken) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
        values.put(MediaStore.Images.Media.DATE_TAKEN, taken);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                + " bucket_display_name TEXT, bucket_id TEXT, datetaken INTEGER, _size INTEGER)");
        return true;
    }

    /** Without READ_MEDIA_IMAGES the app sees none of these images, as on Android 13. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)
                != PackageManager.PERMISSION_GRANTED) {
            return db.query("images", projection, "0", null, null, null, sort);
        }
        Cursor cursor = db.query("images", projection, selection, args, null, null, sort);
        cursors.add(cursor);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert("images", null, values));
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
