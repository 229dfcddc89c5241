/*
 * Tests the editor screen that the erase screen opens. setUp saves an 80 px red circle as the
 * cut-out, runs the erase screen's save to capture the EditActivity intent, and builds the editor
 * from it; CatalogueServer.start(home) runs first. Each test opens a tool with openTool, which
 * waits for the shared rvItems list to switch to that tool's adapter. It then taps a row's button
 * through download() and polls with waitFor until background work and posted main-looper work have
 * produced the result. Outcomes are read from pixels, overlay matrices, typefaces, the files under
 * the getDir folders that stored() rebuilds, and the save intent.
 */
package com.alberio.editor.birdphotoframe.birdphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alberio.editor.birdphotoframe.birdphotoeditor.activities.EditActivity;
import com.alberio.editor.birdphotoframe.birdphotoeditor.activities.EraseActivity;
import com.alberio.editor.birdphotoframe.birdphotoeditor.online.CatalogueServer;
import com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity.MyCreationActivity;
import com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity.SaveActivity;
import com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import unnamed.BackgroundAdapter;
import unnamed.BitmapLoader;
import unnamed.EditorConstants;
import unnamed.FontAdapter;
import unnamed.Overlay;
import unnamed.TextStickerAdapter;
import unnamed.StickerAdapter2;
import unnamed.EffectAdapter;

/**
 * The fixed qualifiers give a 360 by 640 dp screen at 3 px per dp, so the editor area has a stable
 * pixel size for the drag and pixel checks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class EditorTest {
    /**
     * Colour of the cut-out circle; the saved JPEG is sampled for it above the image centre.
     */
    private static final int CUTOUT = 0xFFD02020;
    /**
     * Expected top-left pixel once the first background is picked; backgroundPixel() is compared
     * with it.
     */
    private static final int SKY = 0xFF1E88E5;
    /**
     * Expected top-left pixel once the promoted background has been rewarded and applied.
     */
    private static final int MEADOW = 0xFF43A047;

    private SplashActivity home;
    private EraseActivity erase;
    private EditActivity edit;
    /**
     * The intent the erase screen started EditActivity with; passing it back in receiveResult
     * delivers the editor's result to that request.
     */
    private Intent intent;

    /** From home, as the erase screen's save does: the cut-out (a red circle 80 px wide) opens the editor. */
    @Before
    public void setUp() throws Exception {
        // home is kept for CatalogueServer.start and for opening My Creations at the end.
        home = AppHost.startToHome();
        CatalogueServer.start(home);
        Bitmap cutout = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(CUTOUT);
        new Canvas(cutout).drawCircle(40, 40, 40, paint);
        // The cut-out is stored through BitmapLoader before the erase screen is started with
        // request code 1025.
        assertTrue(BitmapLoader.saveBitmap(home, cutout));
        EraseActivity.startForResult(home, 1025);
        erase = AppHost.next(home, EraseActivity.class);
        AppHost.idle(100);
        assertTrue(erase.saveButton.performClick());
        // 7000 ms of main-looper time lets the save's posted and delayed work run before the
        // intent it started is read.
        AppHost.idle(7000);
        // getNextStartedActivityForResult removes the intent from the queue, so it is kept in the
        // field for the later receiveResult.
        intent = shadowOf(erase).getNextStartedActivityForResult().intent;
        assertEquals(EditActivity.class.getName(), intent.getComponent().getClassName());
        edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        AppHost.idle(100);
        // A non-zero width is needed for the later drag positions and pixel sampling, which are
        // derived from view sizes.
        assertTrue(edit.flEditor.getWidth() > 0);
    }

    /**
     * Up to 400 rounds of 10 ms real sleep plus 20 ms of looper time, about 4 s of wall time, so
     * download threads can finish and their posted results arrive.
     */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            AppHost.idle(20);
        }
        assertTrue("waiting for " + what, done.getAsBoolean());
    }

    /** Taps a tool and waits until its adapter lists the catalogue; returns the row at position. */
    private RecyclerView.ViewHolder openTool(int tool, Class<?> adapterType, int count, int position) throws InterruptedException {
        assertTrue(edit.findViewById(tool).performClick());
        RecyclerView list = edit.rvItems;
        // All tools share rvItems and each installs its own adapter, so the wait covers both the
        // adapter type and a bound row before the item count is checked.
        waitFor(adapterType.getSimpleName(), () -> adapterType.isInstance(list.getAdapter())
                && list.findViewHolderForAdapterPosition(position) != null);
        assertEquals(count, list.getAdapter().getItemCount());
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Waits until the row's thumbnail is shown with its download button, then taps that button. */
    private static void download(View thumb, View button) throws InterruptedException {
        // The button shows only once the thumbnail has loaded. Which view acts as the button
        // depends on the adapter: squareLayout for backgrounds and effects, selectButton for
        // stickers, retryButton for text stickers, frameImage for fonts.
        waitFor("thumbnail", () -> button.getVisibility() == View.VISIBLE);
        assertNotNull(((android.widget.ImageView) thumb).getDrawable());
        assertTrue(button.performClick());
    }

    /**
     * Returns the background's top-left pixel, or 0 when none is set; 0 never equals the opaque
     * SKY or MEADOW, so waits keep polling.
     */
    private int backgroundPixel() {
        BitmapDrawable drawable = (BitmapDrawable) edit.ivBackground.getDrawable();
        return drawable == null ? 0 : drawable.getBitmap().getPixel(0, 0);
    }

    /**
     * Each item sits in a folder named after it inside the app-private directory, for example
     * fireBackgroundDir/Sky.png/Sky.png.
     */
    private File stored(String dir, String name) {
        return new File(edit.getDir(dir, Activity.MODE_PRIVATE), name + "/" + name);
    }

    /**
     * Builds a single-pointer event with down and event times of 0, and recycles it after dispatch
     * because obtain takes events from a pool.
     */
    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Maps the overlay's local (0, 0) through its matrix, giving where its top-left corner sits in
     * the overlay view.
     */
    private static float[] origin(Overlay overlay) {
        float[] point = {0, 0};
        overlay.getMatrix().mapPoints(point);
        return point;
    }

    @Test
    public void composesDownloadedItemsOverTheCutOutAndSavesTheJpeg() throws Exception {
        // Background: download it, then pick it; it goes behind the cut-out.
        BackgroundAdapter.BackgroundViewHolder bg = (BackgroundAdapter.BackgroundViewHolder)
                openTool(R.id.tvBackground, BackgroundAdapter.class, 3, 0);
        // The first background carries no premium badge, so tapping its download button fetches it
        // straight away.
        assertEquals(View.GONE, bg.premiumBadge.getVisibility());
        download(bg.stickerImage, bg.squareLayout);
        // Downloading also applies the background, and the file must then be stored.
        waitFor("background", () -> backgroundPixel() == SKY);
        assertTrue(stored("fireBackgroundDir", "Sky.png").isFile());
        // Clearing the image first shows that tapping the thumbnail sets the background again on
        // its own, without waiting for a download.
        edit.ivBackground.setImageDrawable(null);
        assertTrue(bg.stickerImage.performClick());
        assertEquals(SKY, backgroundPixel());

        // A sticker, a text sticker and an effect become overlays.
        StickerAdapter2.StickerViewHolder sticker = (StickerAdapter2.StickerViewHolder) openTool(R.id.tvSticker, StickerAdapter2.class, 2, 0);
        download(sticker.stickerImage, sticker.selectButton);
        // Each overlay tool adds one overlay, so the count rises from 1 to 3 in order.
        waitFor("sticker overlay", () -> edit.overlayView.getOverlays().size() == 1);
        TextStickerAdapter.StickerViewHolder text = (TextStickerAdapter.StickerViewHolder) openTool(R.id.tvTextSticker, TextStickerAdapter.class, 1, 0);
        download(text.stickerImage, text.retryButton);
        waitFor("text sticker overlay", () -> edit.overlayView.getOverlays().size() == 2);
        EffectAdapter.StickerViewHolder effect = (EffectAdapter.StickerViewHolder) openTool(R.id.tvEffect, EffectAdapter.class, 1, 0);
        download(effect.stickerImage, effect.squareLayout);
        waitFor("effect overlay", () -> edit.overlayView.getOverlays().size() == 3);

        // Dragging the middle moves only the topmost overlay there (the effect).
        Overlay first = edit.overlayView.getOverlays().get(0);
        Overlay top = edit.overlayView.getOverlays().get(2);
        float[] firstAt = origin(first);
        float[] topAt = origin(top);
        // A drag from the view centre by (60, -40) in two moves; the effect, added last, is the
        // topmost overlay there and must shift by exactly that, while the first overlay stays
        // where it was.
        float cx = edit.overlayView.getWidth() / 2f;
        float cy = edit.overlayView.getHeight() / 2f;
        touch(edit.overlayView, MotionEvent.ACTION_DOWN, cx, cy);
        touch(edit.overlayView, MotionEvent.ACTION_MOVE, cx + 30, cy - 20);
        touch(edit.overlayView, MotionEvent.ACTION_MOVE, cx + 60, cy - 40);
        touch(edit.overlayView, MotionEvent.ACTION_UP, cx + 60, cy - 40);
        assertEquals(topAt[0] + 60, origin(top)[0], 0.01f);
        assertEquals(topAt[1] - 40, origin(top)[1], 0.01f);
        assertEquals(firstAt[0], origin(first)[0], 0.01f);

        // The caption is four times as wide as high: a touch under it, within its width, takes nothing.
        Overlay caption = edit.overlayView.getOverlays().get(1);
        float[] captionAt = origin(caption);
        // A point in caption-local coordinates: a caption of width w is w/4 high, so (w/2, 3w/4)
        // is inside a w by w square but below the caption; for w = 400 that is (200, 300), 200 px
        // below its bottom edge.
        float[] below = {caption.getWidth() / 2f, caption.getWidth() * 3 / 4f};
        caption.getMatrix().mapPoints(below);
        touch(edit.overlayView, MotionEvent.ACTION_DOWN, below[0], below[1]);
        touch(edit.overlayView, MotionEvent.ACTION_MOVE, below[0] + 30, below[1]);
        touch(edit.overlayView, MotionEvent.ACTION_UP, below[0] + 30, below[1]);
        assertEquals(captionAt[0], origin(caption)[0], 0.01f);

        // A downloaded font is applied to the typed text.
        edit.etText.setText("Robin");
        // Typefaces are compared by identity, so any newly set typeface ends the wait.
        Typeface before = edit.etText.getTypeface();
        FontAdapter.FontViewHolder font = (FontAdapter.FontViewHolder) openTool(R.id.tvFont, FontAdapter.class, 2, 0);
        download(font.thumbImage, font.frameImage);
        waitFor("font", () -> edit.etText.getTypeface() != before);
        // The stored font must be a real file of more than 10000 bytes, and applying it must keep
        // the typed text.
        assertTrue(stored("fireFontDir", "Sans.ttf").length() > 10000);
        assertEquals("Robin", edit.etText.getText().toString());

        // Save: a JPEG under Pictures/APP_NAME with the background at the corner and the cut-out
        // above the middle; SaveActivity opens with it and RESULT_OK travels up to the erase screen.
        assertTrue(edit.findViewById(R.id.tvSave).performClick());
        // Save finishes the editor with RESULT_OK and starts SaveActivity with the JPEG's file
        // path as its data.
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        Intent saved = shadowOf(edit).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), saved.getComponent().getClassName());
        File jpeg = new File(saved.getData().getPath());
        File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/" + EditorConstants.APP_NAME);
        assertEquals(folder, jpeg.getParentFile());
        assertTrue(jpeg.getName().endsWith(".jpg"));
        Bitmap image;
        try (FileInputStream in = new FileInputStream(jpeg)) {
            image = BitmapFactory.decodeStream(in);
        }
        // The JPEG has the editor area's width, so pixel positions follow its layout.
        assertEquals(edit.flEditor.getWidth(), image.getWidth());
        assertClose(SKY, image.getPixel(3, 3));
        // The 80 px cut-out is scaled by the shorter side divided by 80; a point 35 scaled px
        // above the centre lies inside the 40 px radius. For a shorter side of 1080 the scale is
        // 13.5, placing the sample 472 px above the centre.
        float scale = Math.min(image.getWidth(), image.getHeight()) / 80f;
        assertClose(CUTOUT, image.getPixel(image.getWidth() / 2, (int) (image.getHeight() / 2 - 35 * scale)));

        // Passing the editor's result code back with the same intent makes the erase screen finish
        // with RESULT_OK as well.
        shadowOf(erase).receiveResult(intent, shadowOf(edit).getResultCode(), null);
        assertTrue(erase.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(erase).getResultCode());

        // My Creations lists it.
        assertTrue(home.findViewById(R.id.btnMyCreation).performClick());
        AppHost.next(home, MyCreationActivity.class);
        // imagePaths is static and is read after the activity has been set up.
        assertEquals(Arrays.asList(jpeg.getAbsolutePath()), MyCreationActivity.imagePaths);
    }

    private static void assertClose(int expected, int actual) {
        int diff = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        // The summed channel difference must stay under 40; an expected red channel of FF against
        // F0 plus a shift of 4 in green totals 19 and passes.
        assertTrue(String.format("expected %08x, got %08x", expected, actual), diff < 40);
    }

    @Test
    public void failedDownloadsAreOfferedAgainAndLeaveNothingStored() throws Exception {
        // Folders left by downloads that were cut off are not taken for stored items.
        for (String[] left : new String[][]{{"fireBackgroundDir", "Sky.png"}, {"firestickerDir", "Robin.png"},
                {"fireTextStickerDir", "Caption.png"}, {"fireEffectDir", "Glow.png"}, {"fireFontDir", "Sans.ttf"}}) {
            // Only the per-item folders are created, with no file inside; each tool must still
            // offer its download button.
            assertTrue(stored(left[0], left[1]).getParentFile().mkdirs());
        }
        View sky = ((BackgroundAdapter.BackgroundViewHolder) openTool(R.id.tvBackground, BackgroundAdapter.class, 3, 0)).squareLayout;
        waitFor("background offered", () -> sky.getVisibility() == View.VISIBLE);
        View robin = ((StickerAdapter2.StickerViewHolder) openTool(R.id.tvSticker, StickerAdapter2.class, 2, 0)).selectButton;
        waitFor("sticker offered", () -> robin.getVisibility() == View.VISIBLE);
        View caption = ((TextStickerAdapter.StickerViewHolder) openTool(R.id.tvTextSticker, TextStickerAdapter.class, 1, 0)).retryButton;
        waitFor("text sticker offered", () -> caption.getVisibility() == View.VISIBLE);
        View glow = ((EffectAdapter.StickerViewHolder) openTool(R.id.tvEffect, EffectAdapter.class, 1, 0)).squareLayout;
        waitFor("effect offered", () -> glow.getVisibility() == View.VISIBLE);
        View sans = ((FontAdapter.FontViewHolder) openTool(R.id.tvFont, FontAdapter.class, 2, 0)).frameImage;
        waitFor("font offered", () -> sans.getVisibility() == View.VISIBLE);

        // Position 2 is the background stored as Lost.png, whose download fails.
        BackgroundAdapter.BackgroundViewHolder lost = (BackgroundAdapter.BackgroundViewHolder)
                openTool(R.id.tvBackground, BackgroundAdapter.class, 3, 2);
        download(lost.stickerImage, lost.squareLayout);
        // The progress bar shows while the download runs and hides on failure; a toast follows,
        // the download icon returns, no folder is left and no background is set.
        assertEquals(View.VISIBLE, lost.progressBar.getVisibility());
        waitFor("failure", () -> lost.progressBar.getVisibility() == View.GONE);
        assertEquals("download failed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, lost.downloadIcon.getVisibility());
        assertFalse(stored("fireBackgroundDir", "Lost.png").getParentFile().exists());
        assertNull(edit.ivBackground.getDrawable());

        // A font folder left behind would make the next bind treat the font as downloaded.
        FontAdapter.FontViewHolder font = (FontAdapter.FontViewHolder) openTool(R.id.tvFont, FontAdapter.class, 2, 1);
        // Font position 1, stored as Broken.ttf, fails as well; its button must be offered again,
        // no folder may remain and the typeface must stay unchanged.
        Typeface before = edit.etText.getTypeface();
        download(font.thumbImage, font.frameImage);
        waitFor("font failure", () -> font.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, font.frameImage.getVisibility());
        assertFalse(stored("fireFontDir", "Broken.ttf").getParentFile().exists());
        assertEquals(before, edit.etText.getTypeface());

        // A sticker whose download fails can be selected again.
        StickerAdapter2.StickerViewHolder lostSticker = (StickerAdapter2.StickerViewHolder) openTool(R.id.tvSticker, StickerAdapter2.class, 2, 1);
        // Sticker position 1 fails too, and its select button must be visible again afterwards.
        download(lostSticker.stickerImage, lostSticker.selectButton);
        waitFor("sticker failure", () -> lostSticker.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, lostSticker.selectButton.getVisibility());
    }

    @Test
    public void aPromotedBackgroundIsDownloadedOnlyAfterTheRewardSheet() throws Exception {
        // Position 1 is the promoted background, marked with the premium badge.
        BackgroundAdapter.BackgroundViewHolder meadow = (BackgroundAdapter.BackgroundViewHolder)
                openTool(R.id.tvBackground, BackgroundAdapter.class, 3, 1);
        assertEquals(View.VISIBLE, meadow.premiumBadge.getVisibility());
        download(meadow.stickerImage, meadow.squareLayout);
        // After the tap only a dialog appears; 100 ms later nothing has been stored yet.
        AppHost.idle(100);
        assertFalse(stored("fireBackgroundDir", "Meadow.png").exists());
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());

        // Tapping the watch-ad row leads to the download and selection: the background turns
        // MEADOW, the sheet closes, the badge hides and the file is stored.
        assertTrue(sheet.findViewById(R.id.rlWatchAd).performClick());
        waitFor("rewarded background", () -> backgroundPixel() == MEADOW);
        assertFalse(sheet.isShowing());
        assertEquals(View.GONE, meadow.premiumBadge.getVisibility());
        assertTrue(stored("fireBackgroundDir", "Meadow.png").isFile());
        assertNotEquals(0, backgroundPixel());
    }
}
