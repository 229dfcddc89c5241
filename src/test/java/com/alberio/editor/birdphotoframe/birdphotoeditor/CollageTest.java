/*
 * Drives the collage flow from the home screen under Robolectric. Before each test, one-colour
 * PNGs are written to external storage and registered with MediaStoreProvider. The gallery is then
 * opened, photos are tapped into a selection, and CollageMakerActivity renders and saves a
 * collage. Colour checks sample pixels at cell centroids and match them to the photo colours
 * within a tolerance, so they depend on which photo each cell receives. The middle test calls
 * CollageLayoutPreset and CollageAdapter directly, without activities. waitFor must see
 * photosLoaded before the maker's adapter or collage view is inspected.
 */
package com.alberio.editor.birdphotoframe.birdphotoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alberio.editor.birdphotoframe.birdphotoeditor.collagegallery.CollageGalleryActivity;
import com.alberio.editor.birdphotoframe.birdphotoeditor.collagemaker.CollageMakerActivity;
import com.alberio.editor.birdphotoframe.birdphotoeditor.collagemaker.collage.CollageLayout.CollageState;
import com.alberio.editor.birdphotoframe.birdphotoeditor.collagemaker.collage.SquareCollageView;
import com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity.MyCreationActivity;
import com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity.SaveActivity;
import com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import unnamed.CollageAdapter;
import unnamed.CollageCell;
import unnamed.CollageLayoutPreset;
import unnamed.ImagePicker;

/**
 * Native graphics mode lets compress, decodeStream and getPixel work on real pixel data, which
 * every colour check here needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {

    /** Photo colours, newest first, so grid positions 1 to 4 show them in this order. */
    private static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
    /**
     * Absolute paths of the written photos, indexed like COLOURS; selections and intent extras are
     * compared against these exact strings.
     */
    private final String[] photos = new String[COLOURS.length];

    @Before
    public void photos() throws IOException {
        // Both the media-images permission and the older storage permissions are granted, so the
        // gallery's image query is allowed whichever one the app checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaStoreProvider.install();
        for (int i = 0; i < COLOURS.length; i++) {
            // Photos 0 to 2 go in a Birds folder and photo 3 in Camera, giving the Birds folder
            // entry with a count of 3 that the third test checks.
            String folder = i < 3 ? "Birds" : "Camera";
            File file = new File(Environment.getExternalStorageDirectory(), "Pictures/" + folder + "/bird" + i + ".png");
            photos[i] = writePhoto(file, COLOURS[i]).getAbsolutePath();
            // The second argument falls as i rises (9000, 8999, 8998, 8997), matching the
            // newest-first order that COLOURS describes for grid positions 1 to 4.
            MediaStoreProvider.add(file, 9000 - i);
        }
    }

    /**
     * Writes a 300 by 200 PNG of a single colour, creating parent folders first; because the photo
     * is one colour, any pixel sampled inside a cell shows which photo that cell holds.
     */
    private static File writePhoto(File file, int colour) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Polls for up to 300 rounds. Each round sleeps 20 ms of real time so background loading can
     * progress, then runs 20 ms of main-looper time so posted results are delivered. The final
     * assertion fails after about 6 s.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            AppHost.idle(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the collage gallery from home, the way home starts it, with this image limit if given. */
    private static CollageGalleryActivity openGallery(Integer maxImages) {
        // The click only records the Collage button's intent; nothing starts until next() builds
        // it, which leaves time to add extras to it.
        Activity home = AppHost.startToHome();
        assertTrue(home.findViewById(R.id.btnCollage).performClick());
        if (maxImages != null) {
            // peekNextStartedActivity leaves the intent queued, so the extra added here travels
            // into the activity that next() builds from it; passing null keeps the app's own
            // limit.
            shadowOf(home).peekNextStartedActivity().putExtra("KEY_LIMIT_MAX_IMAGE", maxImages);
        }
        CollageGalleryActivity gallery = AppHost.next(home, CollageGalleryActivity.class);
        AppHost.idle(100);
        return gallery;
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for a row that is not
     * laid out, which would make the click throw; the idles let layout and click handlers settle.
     */
    private static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppHost.idle(50);
        assertTrue(list.findViewHolderForAdapterPosition(position).itemView.performClick());
        AppHost.idle(50);
    }

    /**
     * Allows a difference under 40 on each channel to absorb JPEG compression shifts; red FF
     * against E0 differs by 31 and passes, while red against green fails.
     */
    private static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
    }

    @Test
    public void pickThreePhotosChooseALayoutAndSaveTheCollage() throws Exception {
        // Limit of 3; grid position 0 is the camera tile, so positions 1 to 3 pick photos 0 to 2.
        CollageGalleryActivity gallery = openGallery(3);
        for (int position = 1; position <= 3; position++) {
            tap(gallery.gridRecyclerView, position);
        }
        // A fourth pick beyond the limit must be refused with a toast and leave the strip and the
        // counter at three.
        tap(gallery.gridRecyclerView, 4);
        assertEquals("Limit 3 images", ShadowToast.getTextOfLatestToast());
        assertEquals(3, gallery.selectedItemsLayout.getChildCount());
        assertEquals("3 Images", gallery.totalImageText.getText().toString());

        // Done sends the selected paths, in tap order, under KEY_DATA_RESULT.
        assertTrue(gallery.findViewById(R.id.btnDone).performClick());
        Intent toMaker = shadowOf(gallery).peekNextStartedActivity();
        assertEquals(Arrays.asList(photos[0], photos[1], photos[2]),
                toMaker.getStringArrayListExtra("KEY_DATA_RESULT"));
        CollageMakerActivity maker = AppHost.next(gallery, CollageMakerActivity.class);
        // The maker decodes the photos off the main thread; its layouts and collage view are
        // checked only after photosLoaded is set.
        waitFor(() -> maker.photosLoaded);

        // Seven preset layouts, listed in type order 0 to 6.
        assertEquals(7, maker.adapter.getItemCount());
        for (int type = 0; type < 7; type++) {
            assertEquals(type, ((CollageLayoutPreset) maker.adapter.layouts.get(type)).layoutType);
        }
        // Picking the last row must update both the adapter's selection and the main collage
        // view's layout, which has four pieces for three photos.
        tap(maker.layoutList, 6);
        assertEquals(6, maker.adapter.selectedPosition);
        assertEquals(6, ((CollageLayoutPreset) maker.collageView.getPuzzleLayout()).layoutType);
        assertEquals(4, maker.collageView.getPieceCount());

        assertTrue(maker.findViewById(R.id.btnCollageSave).performClick());
        Intent toSave = shadowOf(maker).peekNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), toSave.getComponent().getClassName());
        // The data URI of the save intent carries the JPEG's file path under Pictures/Bird Photo
        // Editor.
        File saved = new File(toSave.getData().getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Pictures/Bird Photo Editor"), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        Bitmap collage;
        try (FileInputStream in = new FileInputStream(saved)) {
            collage = BitmapFactory.decodeStream(in);
        }
        // Equal widths mean the image was drawn at view size, so cell corners in view coordinates
        // can be used directly as pixel positions.
        assertEquals(maker.collageView.getWidth(), collage.getWidth());
        // Four cells and three photos: the photos fill the cells in order, the first one again last.
        for (int i = 0; i < 4; i++) {
            CollageCell cell = maker.collageView.getPuzzleLayout().getCell(i);
            float[] centre = centroid(cell);
            // Sampling at the centroid stays away from the edges a cell shares with its
            // neighbours.
            int pixel = collage.getPixel((int) centre[0], (int) centre[1]);
            assertTrue("cell " + i + " shows " + Integer.toHexString(pixel), near(COLOURS[i % 3], pixel));
        }

        // The save screen shares it through the provider, and My Creations lists it.
        SaveActivity save = AppHost.next(maker, SaveActivity.class);
        assertTrue(save.findViewById(R.id.rlShareMore).performClick());
        // Share More starts a chooser; the actual share intent is its EXTRA_INTENT, and that
        // intent's EXTRA_STREAM is the collage URI.
        Uri stream = shadowOf(save).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
                .getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI, not a file URI; reading it through the resolver must return exactly the
        // bytes of the saved JPEG.
        assertEquals("content", stream.getScheme());
        try (InputStream in = save.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(saved.toPath()), in.readAllBytes());
        }
        // Going back through home to My Creations checks that the saved collage is the only path
        // that screen lists.
        assertTrue(save.findViewById(R.id.ivHome).performClick());
        SplashActivity home = AppHost.next(save, SplashActivity.class);
        assertTrue(home.findViewById(R.id.btnMyCreation).performClick());
        AppHost.next(home, MyCreationActivity.class);
        assertEquals(Arrays.asList(saved.getAbsolutePath()), MyCreationActivity.imagePaths);
    }

    /**
     * Averages the four corners, dividing each by 4 as it is added; corners (0,0), (30,0), (30,50)
     * and (0,50) give (15, 25), the middle of that rectangle.
     */
    private static float[] centroid(CollageCell cell) {
        float x = 0, y = 0;
        for (int i = 0; i < 4; i++) {
            x += cell.corners[i].x / 4;
            y += cell.corners[i].y / 4;
        }
        return new float[]{x, y};
    }

    @Test
    public void everyThemeTilesTheSquareAndThemeZeroFollowsItsCuts() {
        // getMaxType is 6, so types 0 to 6 are each laid out in a 100 by 100 square.
        int maxType = new CollageLayoutPreset(0).getMaxType();
        assertEquals(6, maxType);
        for (int type = 0; type <= maxType; type++) {
            CollageLayoutPreset layout = new CollageLayoutPreset(type);
            layout.layout(new RectF(0, 0, 100, 100));
            layout.layout();
            float area = 0;
            for (int i = 0; i < layout.getCellCount(); i++) {
                area += layout.getCell(i).getWeight();
            }
            // The cell weights must add up to the square's area, 100 times 100 = 10000, within
            // 0.5.
            assertEquals("theme " + type, 10000, area, 0.5);
            for (int x = 0; x < 100; x++) {
                for (int y = 0; y < 100; y++) {
                    int holders = 0;
                    for (int i = 0; i < layout.getCellCount(); i++) {
                        // Each pixel centre (x + 0.5, y + 0.5) must fall in exactly one cell, so
                        // the cells neither overlap nor leave gaps; testing centres avoids points
                        // on an edge that two cells share.
                        holders += layout.getCell(i).contains(x + 0.5f, y + 0.5f) ? 1 : 0;
                    }
                    assertEquals("theme " + type + " at " + x + "," + y, 1, holders);
                }
            }
        }
        CollageLayoutPreset theme0 = new CollageLayoutPreset(0);
        theme0.layout(new RectF(0, 0, 100, 100));
        theme0.layout();
        // Theme 0 cuts at y = 50, then splits the top half at x = 30 and the bottom half at x =
        // 70; the four bounding boxes are checked against that.
        RectF[] expected = {new RectF(0, 0, 30, 50), new RectF(30, 0, 100, 50),
                new RectF(0, 50, 70, 100), new RectF(70, 50, 100, 100)};
        assertEquals(4, theme0.getCellCount());
        for (int i = 0; i < 4; i++) {
            RectF bounds = theme0.getCell(i).getBounds();
            assertEquals(expected[i].left, bounds.left, 0.01);
            assertEquals(expected[i].top, bounds.top, 0.01);
            assertEquals(expected[i].right, bounds.right, 0.01);
            assertEquals(expected[i].bottom, bounds.bottom, 0.01);
        }

        // A snapshot keeps the three cuts it was taken with when the layout is reset.
        CollageState state = theme0.toSnapshot();
        // Three cuts give three history entries, and the count stays 3 after reset(), so resetting
        // the layout leaves the snapshot's history intact.
        assertEquals(3, state.history.size());
        theme0.reset();
        assertEquals(3, state.history.size());

        // With no photos decoded, a preview binds with empty cells.
        CollageAdapter adapter = new CollageAdapter();
        // The empty second list supplies no photos; onCreateViewHolder is given a plain
        // FrameLayout as its parent and view type 0.
        adapter.setData(Arrays.asList(theme0), new ArrayList<>());
        CollageAdapter.CollageViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        // Binding with no photos must still succeed, leaving zero pieces.
        assertEquals(0, holder.collageView.getPieceCount());
    }

    @Test
    public void stripDeletesCameraAddsFoldersFilterDoneNeedsTheMinimumAndTwoPhotosFillThePreviews() throws Exception {
        // A photo whose path does not name its bucket, listed first by bucket name.
        MediaStoreProvider.add(new File(Environment.getExternalStorageDirectory(), "shot.png"), "Screenshots", 1);
        // No limit extra is passed, so the app's default limit applies.
        CollageGalleryActivity gallery = openGallery(null);
        // Positions 2 and 3 pick photos 1 and 2; deleting strip child 0 removes photo 1 and leaves
        // photo 2 as the only selection.
        tap(gallery.gridRecyclerView, 2);
        tap(gallery.gridRecyclerView, 3);
        gallery.selectedItemsLayout.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        assertEquals(1, gallery.selectedItemsLayout.getChildCount());
        assertEquals(photos[2], gallery.selectedImages.get(0).getPath());

        // With one photo selected, Done shows the minimum-count toast and starts nothing.
        assertTrue(gallery.findViewById(R.id.btnDone).performClick());
        assertEquals("Please select at lease 2 images", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gallery).peekNextStartedActivity());

        // Position 0 is the camera tile: tapping it starts ACTION_IMAGE_CAPTURE for a result
        // instead of selecting a photo.
        tap(gallery.gridRecyclerView, 0);
        ShadowActivity.IntentForResult shot = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The test acts as the camera by writing a cyan PNG to the file the picker expects, then
        // returns RESULT_OK with no data; the gallery must take the photo from that path and
        // append it after photos[2].
        File photo = writePhoto(ImagePicker.getCameraImageFile(gallery), Color.CYAN);
        shadowOf(gallery).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(photos[2], photo.getAbsolutePath()),
                new ArrayList<>(gallery.extractPaths(gallery.selectedImages)));
        assertEquals("2 Images", gallery.totalImageText.getText().toString());

        // Tapping the folder name shows the folder list with three buckets, Screenshots first and
        // Birds at index 2.
        gallery.folderNameText.performClick();
        assertEquals(View.VISIBLE, gallery.folderListContainer.getVisibility());
        assertEquals(3, gallery.folderListLayout.getChildCount());
        // Screenshots shows a count of 1 even though its file's path names no such folder, so the
        // bucket must come from the media row.
        View shots = gallery.folderListLayout.getChildAt(0);
        assertEquals("Screenshots", ((TextView) shots.findViewById(R.id.iv_rowfolderlist_name)).getText().toString());
        assertEquals("1", ((TextView) shots.findViewById(R.id.iv_rowfolderlist_imagessize)).getText().toString());
        View birds = gallery.folderListLayout.getChildAt(2);
        assertEquals("Birds", ((TextView) birds.findViewById(R.id.iv_rowfolderlist_name)).getText().toString());
        assertEquals("3", ((TextView) birds.findViewById(R.id.iv_rowfolderlist_imagessize)).getText().toString());
        birds.performClick();
        assertEquals(View.GONE, gallery.folderListContainer.getVisibility());
        // Four items for three Birds photos: position 0 is the camera tile, so photos[2] ends up
        // at index 3.
        assertEquals(4, gallery.adapter.getItemCount());
        assertEquals(photos[2], gallery.imageList.get(3).getPath());
        assertTrue(MediaStoreProvider.allClosed());

        // Done with two photos: a layout preview shows them in its cells, repeated in order.
        assertTrue(gallery.findViewById(R.id.btnDone).performClick());
        // Two selected photos reach the maker: photos[2], then the cyan camera shot.
        CollageMakerActivity maker = AppHost.next(gallery, CollageMakerActivity.class);
        waitFor(() -> maker.photosLoaded);
        AppHost.idle(50);
        // Draws row 1's preview to a bitmap; cell i must show shown[i % 2], so with more cells
        // than photos the two photos alternate.
        SquareCollageView preview = ((CollageAdapter.CollageViewHolder) maker.layoutList.findViewHolderForAdapterPosition(1)).collageView;
        Bitmap drawn = preview.createBitmap();
        int[] shown = {COLOURS[2], Color.CYAN};
        for (int i = 0; i < preview.getPuzzleLayout().getCellCount(); i++) {
            float[] centre = centroid(preview.getPuzzleLayout().getCell(i));
            int pixel = drawn.getPixel((int) centre[0], (int) centre[1]);
            assertTrue("preview cell " + i + " shows " + Integer.toHexString(pixel), near(shown[i % 2], pixel));
        }

        // Back with a selection opens the discard sheet, and its discard button finishes the
        // gallery.
        gallery.onBackPressed();
        assertTrue(gallery.bottomSheetDialog.isShowing());
        gallery.discardButton.performClick();
        assertTrue(gallery.isFinishing());
    }
}
