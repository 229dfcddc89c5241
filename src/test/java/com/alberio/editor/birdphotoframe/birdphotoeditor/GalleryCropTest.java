/*
 * Walks the photo flow from the home screen through GalleryActivity into FreeCropActivity and, for
 * a cut-out, EraseActivity. Native Robolectric graphics make decoded and cropped pixels real.
 * Before each test, three two-colour PNGs are written to external storage and registered with a
 * test media store, and AsyncTask work is diverted into the background list. runBackground()
 * drains that list only after a layout pass, and loaded() then waits for the crop view, so tests
 * call them before touching the crop screen. openGallery() grants the media permission and checks
 * the grid before any cell is tapped.
 */
package com.alberio.editor.birdphotoframe.birdphotoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alberio.editor.birdphotoframe.birdphotoeditor.activities.EraseActivity;
import com.alberio.editor.birdphotoframe.birdphotoeditor.activities.FreeCropActivity;
import com.alberio.editor.birdphotoframe.birdphotoeditor.activities.GalleryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.BitmapLoader;
import unnamed.CropView;
import unnamed.ImagePicker;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryCropTest {

    /** AsyncTask work waits here until the test runs it, once the screen has been laid out as on a device. */
    private final List<Runnable> background = new ArrayList<>();
    /**
     * The three photos have taken times 1000, 2000 and 3000, so the grid's newest-first order is
     * newBird, camera, oldBird.
     */
    private File oldBird;
    private File camera;
    private File newBird;

    @Before
    public void photos() throws IOException {
        MediaStoreProvider.install();
        // From here on, every AsyncTask submission is queued rather than run, until
        // runBackground() executes it.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        File root = Environment.getExternalStorageDirectory();
        oldBird = addImage(new File(root, "Pictures/Birds/owl.png"), 1000);
        camera = addImage(new File(root, "DCIM/Camera/cam.png"), 2000);
        newBird = addImage(new File(root, "Pictures/Birds/hawk.png"), 3000);
    }

    /** A 400x300 picture, red on the left half and blue on the right, listed in the media store. */
    private static File addImage(File file, long taken) throws IOException {
        file.getParentFile().mkdirs();
        // The picture is 400x300, with columns 0..199 red and 200..399 blue. Later crops and
        // rotations are checked by which colour lands where.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, 200, 300, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(200, 0, 400, 300, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect and the pixels decode back
            // exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The taken value is the only thing setting the three files apart in time, and the grid is
        // expected newest first.
        MediaStoreProvider.add(file, taken);
        return file;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 rounds of a 20 ms sleep plus 20 ms of looper time. If the condition
        // never held, the final assertion fails.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            AppHost.idle(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static GalleryActivity openGallery() {
        Activity home = AppHost.startToHome();
        assertTrue(home.findViewById(R.id.btnPhotoEditor).performClick());
        GalleryActivity gallery = AppHost.next(home, GalleryActivity.class);
        // Without the permission only the camera cell shows, and the gallery asks for it; the user allows.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(gallery).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, request.requestedPermissions);
        assertEquals(1, gallery.adapter.getItemCount());
        // The grant is first recorded on the shadow application and then the result handler is
        // called directly, so the gallery's permission check and its callback agree. Afterwards
        // the grid holds the camera cell plus three photos.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        gallery.onRequestPermissionsResult(100, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(4, gallery.adapter.getItemCount());
        // The idle lays out the grid so that tapCell() can find view holders.
        AppHost.idle(100);
        return gallery;
    }

    private static void tapCell(GalleryActivity gallery, int position) {
        // findViewHolderForAdapterPosition returns null for a cell that is not laid out, and that
        // would fail here with an exception rather than an assertion.
        assertTrue(gallery.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick());
    }

    /** Lays the screen out, then runs the queued background work on a worker thread. */
    private void runBackground() throws InterruptedException {
        AppHost.idle(100);
        // Tasks run in queue order, each on its own thread and joined before the next starts. The
        // emptiness check repeats, so work queued by a running task is drained too.
        while (!background.isEmpty()) {
            Thread worker = new Thread(background.remove(0));
            worker.start();
            worker.join();
        }
    }

    private FreeCropActivity loaded(FreeCropActivity crop) throws InterruptedException {
        runBackground();
        // cropView stays null until the background work has decoded the image.
        waitFor(() -> crop.cropView != null);
        return crop;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void pickFromFolderDrawAroundAndCutOut() throws Exception {
        GalleryActivity gallery = openGallery();
        // Camera cell, then every photo newest first.
        assertEquals(4, gallery.recyclerView.getAdapter().getItemCount());
        assertEquals(R.drawable.ic_camera, gallery.images.get(0).getImageRes());
        assertEquals(newBird.getAbsolutePath(), gallery.images.get(1).getPath());
        assertEquals(camera.getAbsolutePath(), gallery.images.get(2).getPath());
        assertEquals(oldBird.getAbsolutePath(), gallery.images.get(3).getPath());
        // Thumbnails are decoded by Glide, whose header parsing runs through the app's ImageHeaderParserUtils.
        ImageView thumb = (ImageView) gallery.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        // Glide decodes off the main thread, so the thumbnail is polled until it becomes a
        // BitmapDrawable.
        waitFor(() -> thumb.getDrawable() instanceof BitmapDrawable);

        // The folder list: one row per folder with its count; Birds filters the grid.
        assertTrue(gallery.folderNameText.performClick());
        LinearLayout rows = gallery.findViewById(R.id.ll_gallery_folders);
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.ll_gallery_folders_view).getVisibility());
        // There are two folders, Birds and Camera, each found by its name text. Birds holds owl
        // and hawk, hence the count of 2.
        assertEquals(2, rows.getChildCount());
        View birds = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if ("Birds".contentEquals(((TextView) row.findViewById(R.id.iv_rowfolderlist_name)).getText())) {
                birds = row;
                assertEquals("2", ((TextView) row.findViewById(R.id.iv_rowfolderlist_imagessize)).getText().toString());
            }
        }
        assertTrue(birds.performClick());
        AppHost.idle(100);
        assertEquals("Birds", gallery.folderNameText.getText().toString());
        // Filtering to Birds leaves the camera cell plus hawk and owl, still newest first. By now
        // every media store cursor that was opened must be closed.
        assertEquals(3, gallery.recyclerView.getAdapter().getItemCount());
        assertEquals(newBird.getAbsolutePath(), gallery.images.get(1).getPath());
        assertEquals(oldBird.getAbsolutePath(), gallery.images.get(2).getPath());
        assertTrue(MediaStoreProvider.allClosed());

        // Position 2 in the filtered grid is oldBird.
        tapCell(gallery, 2);
        FreeCropActivity crop = loaded(AppHost.next(gallery, FreeCropActivity.class));
        assertEquals(oldBird.getAbsolutePath(), crop.getIntent().getStringExtra("uri_img"));

        // Done before drawing only asks for a path.
        assertTrue(crop.findViewById(R.id.done).performClick());
        // The snackbar text is read after an idle, and no activity has been started because no
        // path was drawn.
        AppHost.idle(500);
        TextView snack = crop.findViewById(R.id.snackbar_text);
        assertEquals("Please Crop it", snack.getText().toString());
        assertNull(shadowOf(crop).peekNextStartedActivity());

        // A diamond around the middle of the picture (red left half, blue right half).
        int w = crop.bitmap.getWidth();
        int h = crop.bitmap.getHeight();
        int cx = w / 2;
        int cy = h / 2;
        // If the bitmap kept its 400x300 size, this gives cx 200, cy 150 and r 120, so the corners
        // are (200, 30), (320, 150), (200, 270) and (80, 150). The up event, one pixel below the
        // start, closes the path.
        int r = Math.min(w, h) * 2 / 5;
        touch(crop.cropView, MotionEvent.ACTION_DOWN, cx, cy - r);
        touch(crop.cropView, MotionEvent.ACTION_MOVE, cx + r, cy);
        touch(crop.cropView, MotionEvent.ACTION_MOVE, cx, cy + r);
        touch(crop.cropView, MotionEvent.ACTION_MOVE, cx - r, cy);
        touch(crop.cropView, MotionEvent.ACTION_UP, cx, cy - r + 1);
        assertTrue(CropView.isCropped());

        assertTrue(crop.findViewById(R.id.done).performClick());
        // The save runs as queued background work and only then starts the erase screen with
        // request code 1025.
        runBackground();
        waitFor(() -> shadowOf(crop).peekNextStartedActivity() != null);
        assertEquals(EraseActivity.class.getName(), shadowOf(crop).peekNextStartedActivity().getComponent().getClassName());
        assertEquals(1025, shadowOf(crop).getNextStartedActivityForResult().requestCode);

        Bitmap cut = BitmapLoader.load(crop);
        int cw = cut.getWidth();
        int ch = cut.getHeight();
        // Samples a quarter radius left and right of the cut-out's centre, which fall in the red
        // and blue halves. The 240 and 15 thresholds leave room for slight colour change at the
        // edges of the sampling.
        int inside = cut.getPixel(cw / 2 - r / 4, ch / 2);
        int insideRight = cut.getPixel(cw / 2 + r / 4, ch / 2);
        int outside = cut.getPixel(0, 0);
        System.out.printf("crop bitmap %dx%d, diamond r=%d; cut-out %dx%d; inside %08X / %08X, outside %08X%n",
                w, h, r, cw, ch, inside, insideRight, outside);
        // The cut-out must be no larger than the source and larger than the radius, with clear
        // corners outside the diamond.
        assertTrue(cw <= w && ch <= h && cw > r && ch > r);
        assertEquals(0, Color.alpha(outside));
        assertEquals(0, Color.alpha(cut.getPixel(cw - 1, ch - 1)));
        assertTrue(Color.alpha(inside) > 240 && Color.red(inside) > 240 && Color.blue(inside) < 15);
        assertTrue(Color.alpha(insideRight) > 240 && Color.blue(insideRight) > 240 && Color.red(insideRight) < 15);

        // The started erase screen must come up without finishing on its own.
        EraseActivity eraser = AppHost.next(crop, EraseActivity.class);
        assertFalse(eraser.isFinishing());
    }

    @Test
    public void cameraCellHandsThePhotoToTheCropAndBackAsksFirst() throws Exception {
        GalleryActivity gallery = openGallery();
        tapCell(gallery, 0);
        // Tapping the camera cell starts an image capture for a result, with an output URI.
        ShadowActivity.IntentForResult shot = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        assertNotNull(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        File photo = ImagePicker.getCameraImageFile(gallery);
        // The camera app writes its photo into the file it was given.
        try (FileOutputStream out = new FileOutputStream(photo);
             java.io.FileInputStream in = new java.io.FileInputStream(newBird)) {
            in.transferTo(out);
        }
        // Delivering RESULT_OK hands the written file to FreeCropActivity as a file URI string in
        // uri_img.
        shadowOf(gallery).receiveResult(shot.intent, Activity.RESULT_OK, null);
        FreeCropActivity crop = loaded(AppHost.next(gallery, FreeCropActivity.class));
        assertEquals(Uri.fromFile(photo).toString(), crop.getIntent().getStringExtra("uri_img"));
        assertTrue(crop.bitmap.getWidth() > 0);

        // Back shows the sheet; only Discard leaves.
        gallery.onBackPressed();
        // Back shows the bottom sheet without finishing, and the gallery finishes only once
        // Discard is clicked.
        AppHost.idle(100);
        assertTrue(gallery.bottomSheet.isShowing());
        assertFalse(gallery.isFinishing());
        assertTrue(gallery.bottomSheet.findViewById(R.id.discard).performClick());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void rotateTurnsAQuarterAndResetClearsThePath() throws Exception {
        GalleryActivity gallery = openGallery();
        // Position 1 is newBird, the newest photo.
        tapCell(gallery, 1);
        FreeCropActivity crop = loaded(AppHost.next(gallery, FreeCropActivity.class));
        int w = crop.bitmap.getWidth();
        int h = crop.bitmap.getHeight();
        // Red left half: after a clockwise quarter turn, red is on top.
        assertTrue(crop.findViewById(R.id.rotate).performClick());
        // A quarter turn swaps width and height. For a 400x300 source, pixel (150, 100) is in the
        // upper half and red, and (150, 300) is in the lower half and blue. OR-ing in full alpha
        // makes the comparison test colour only.
        assertEquals(h, crop.bitmap.getWidth());
        assertEquals(w, crop.bitmap.getHeight());
        assertEquals(Color.RED, crop.bitmap.getPixel(h / 2, w / 4) | 0xFF000000);
        assertEquals(Color.BLUE, crop.bitmap.getPixel(h / 2, w * 3 / 4) | 0xFF000000);
        AppHost.idle(100);
        // A down and one move leave two points in the static CropView.points list, which reset
        // must empty along with the cropped flag.
        touch(crop.cropView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(crop.cropView, MotionEvent.ACTION_MOVE, 60, 40);
        assertEquals(2, CropView.points.size());
        assertTrue(crop.findViewById(R.id.reset).performClick());
        assertEquals(0, CropView.points.size());
        assertFalse(CropView.isCropped());
        // Only the current image is left to draw on.
        int cropViews = 0;
        // Counts the CropView children, so a reset that left an old view behind would show up as
        // more than one.
        for (int i = 0; i < crop.cropLayout.getChildCount(); i++) {
            cropViews += crop.cropLayout.getChildAt(i) instanceof CropView ? 1 : 0;
        }
        assertEquals(1, cropViews);
        assertTrue(crop.cropView.getParent() == crop.cropLayout);

        // An all-clear cut-out has nothing to keep; otherwise the box is exactly the visible pixels.
        Bitmap clear = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        // A bitmap with no visible pixel has no box to keep, so trimTransparent returns null.
        assertNull(crop.trimTransparent(clear));
        // Alpha 1 at (10, 5) already counts as visible. With black at (19, 7), the box spans
        // columns 10..19 and rows 5..7, which makes it 10 by 3.
        clear.setPixel(10, 5, 0x01FFFFFF);
        clear.setPixel(19, 7, Color.BLACK);
        Bitmap trimmed = crop.trimTransparent(clear);
        assertEquals(10, trimmed.getWidth());
        assertEquals(3, trimmed.getHeight());
    }
}
