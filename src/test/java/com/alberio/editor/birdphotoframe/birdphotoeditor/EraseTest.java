/*
 * Drives the erase screen under Robolectric. Each test saves a generated bitmap and opens
 * EraseActivity on top of the home screen through open(). It then feeds the screen clicks and
 * synthetic touch events and reads pixels back through pixel(). The field erase is set by open()
 * and read by pixel() and touch(), so open() must run before either of them. Waits for
 * asynchronous work go through waitFor(), which alternates sleeping with idling the main looper.
 */
package com.alberio.editor.birdphotoframe.birdphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.alberio.editor.birdphotoframe.birdphotoeditor.activities.EditActivity;
import com.alberio.editor.birdphotoframe.birdphotoeditor.activities.EraseActivity;
import com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.BooleanSupplier;

import unnamed.BitmapLoader;
import unnamed.EditorConstants;

@RunWith(RobolectricTestRunner.class)
public class EraseTest {
    /**
     * The colours are opaque ARGB. Each channel of NEAR is 16 above GROUND, while FAR differs from
     * GROUND by much more; the automatic-erase test relies on that gap.
     */
    private static final int GROUND = 0xFF3A9A50;
    private static final int NEAR = 0xFF4AAA60;
    private static final int FAR = 0xFF2040D0;
    private static final int SHAPE = 0xFFD02020;

    private SplashActivity home;
    private EraseActivity erase;

    @Before
    public void setUp() {
        // Each test starts from the home screen, which open() then uses as the caller of the erase
        // screen.
        home = AppHost.startToHome();
    }

    /** Saves the cut-out and opens the erase screen as FreeCropActivity's save task does. */
    private EraseActivity open(Bitmap cutout) {
        assertTrue(BitmapLoader.saveBitmap(home, cutout));
        // 1025 is passed as the request code; the save test checks that the editor is started with
        // the same code.
        EraseActivity.startForResult(home, 1025);
        erase = AppHost.next(home, EraseActivity.class);
        // A short idle lets the view be laid out. A zero width would make every touch coordinate
        // used by the tests meaningless, so the width is checked here.
        AppHost.idle(100);
        assertTrue(erase.mView.getWidth() > 0);
        return erase;
    }

    /** A w x h picture of ground with fill drawn over columns x0..x1-1 and rows y0..y1-1. */
    private static Bitmap picture(int w, int h, int ground, int fill, int x0, int y0, int x1, int y1) {
        // The array is row-major: index i maps to x = i % w and y = i / w, so with w = 80, i = 85
        // is (5, 1). When x0 equals x1 the rectangle is empty and the whole picture is ground,
        // which gives the plain SHAPE canvas used by several tests.
        int[] px = new int[w * h];
        for (int i = 0; i < px.length; i++) {
            int x = i % w;
            int y = i / w;
            px[i] = x >= x0 && x < x1 && y >= y0 && y < y1 ? fill : ground;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private int pixel(int x, int y) {
        // Coordinates are pixels of the view's final bitmap, not view coordinates, so (40, 30) is
        // the centre of an 80 x 60 picture.
        return erase.mView.getFinalBitmap().getPixel(x, y);
    }

    private void touch(int action, float x, float y) {
        // Down time, event time and meta state are all 0, and the event is recycled once the view
        // has handled it.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        erase.mView.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // There are up to 300 rounds of a 20 ms sleep plus 20 ms of looper time. If the condition
        // is still false after that, the final assertion fails the test.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            AppHost.idle(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void manualEraseClearsTheStrokeAndUndoRedoFollowIt() throws InterruptedException {
        // The fill rectangle is empty, so the whole 80 x 60 picture is SHAPE.
        EraseActivity erase = open(picture(80, 60, SHAPE, SHAPE, 0, 0, 0, 0));
        assertTrue(erase.manualLayout.performClick());
        assertEquals(View.VISIBLE, erase.offsetSeekLayout.getVisibility());
        // The test expects progress 300 to give an offset of 0, so the erase point sits under the
        // finger. Radius progress 0 is the smallest setting, yet row 30 is still cleared below.
        erase.offsetSeekBar.setProgress(300);
        erase.radiusSeekBar.setProgress(0);
        assertEquals(0, erase.mView.getOffset());

        // A finger stroke across the whole canvas at its middle height: the picture is centred.
        float w = erase.mView.getWidth();
        float mid = erase.mView.getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, 0, mid);
        touch(MotionEvent.ACTION_MOVE, w / 2, mid);
        touch(MotionEvent.ACTION_MOVE, w, mid);
        touch(MotionEvent.ACTION_UP, w, mid);
        // Row 30 is the middle row of the 60-row picture, and every column 0..79 must be
        // transparent. Row 0 keeping SHAPE shows the stroke did not clear everything.
        for (int x = 0; x < 80; x++) {
            assertEquals(0, pixel(x, 30));
        }
        assertEquals(SHAPE, pixel(40, 0));

        assertTrue(erase.undoButton.performClick());
        // Undo is polled rather than checked at once because its redraw may land on a later looper
        // pass. Both the first and the middle column of the stroke come back.
        waitFor(() -> pixel(40, 30) == SHAPE);
        assertEquals(SHAPE, pixel(0, 30));

        assertTrue(erase.redoButton.performClick());
        waitFor(() -> pixel(40, 30) == 0);
        assertEquals(0, pixel(79, 30));

        // Restore shows the mask of the original and brings the stroke's pixels back.
        assertTrue(erase.restoreLayout.performClick());
        assertEquals(View.VISIBLE, erase.maskView.getVisibility());
        // The offset is set again so the restore stroke follows the same row as the erased one.
        erase.offsetSeekBar.setProgress(300);
        touch(MotionEvent.ACTION_DOWN, 0, mid);
        touch(MotionEvent.ACTION_MOVE, w, mid);
        touch(MotionEvent.ACTION_UP, w, mid);
        assertEquals(SHAPE, pixel(0, 30));
        assertEquals(SHAPE, pixel(40, 30));
        assertEquals(SHAPE, pixel(79, 30));
    }

    @Test
    public void zoomDragsAndPinchesTheCanvasWithoutErasing() {
        EraseActivity erase = open(picture(80, 60, SHAPE, SHAPE, 0, 0, 0, 0));
        assertTrue(erase.zoomLayout.performClick());
        View canvas = erase.mainContainer;
        // A one-finger drag from (40, 40) to (60, 70) must move the canvas by (20, 30) and leave
        // the picture's pixels untouched.
        canvas.dispatchTouchEvent(pointers(MotionEvent.ACTION_DOWN, 40, 40));
        canvas.dispatchTouchEvent(pointers(MotionEvent.ACTION_MOVE, 60, 70));
        canvas.dispatchTouchEvent(pointers(MotionEvent.ACTION_UP, 60, 70));
        assertEquals(20f, canvas.getTranslationX(), 0.01f);
        assertEquals(30f, canvas.getTranslationY(), 0.01f);
        assertEquals(SHAPE, pixel(40, 30));

        // Two fingers 40 apart spread to 80: twice the size.
        canvas.dispatchTouchEvent(pointers(MotionEvent.ACTION_DOWN, 100, 100));
        // The second finger goes down with ACTION_POINTER_DOWN and pointer index 1 packed into the
        // action's index bits. Moving the fingers to 80 and 160 keeps the midpoint at 120 while
        // the gap grows from 40 to 80.
        canvas.dispatchTouchEvent(pointers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 140, 100));
        canvas.dispatchTouchEvent(pointers(MotionEvent.ACTION_MOVE, 80, 100, 160, 100));
        assertEquals(2f, canvas.getScaleX(), 0.01f);
        assertEquals(2f, canvas.getScaleY(), 0.01f);
    }

    /** A touch event with one pointer per (x, y) pair. */
    private static MotionEvent pointers(int action, float... xy) {
        // Pointer ids run 0..n-1 in pair order. An odd trailing value is dropped by the integer
        // division.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times, meta state, button state, device id, edge flags, source and flags are all 0, and
        // both precisions are 1.
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    @Test
    public void autoEraseClearsTheTouchedColourWithinTheThresholdOnly() {
        // Columns 0..19 become NEAR, 20..59 stay GROUND and 60..79 are FAR. The tap at the view
        // centre therefore lands on GROUND at (40, 30).
        Bitmap bitmap = picture(80, 60, GROUND, FAR, 60, 0, 80, 60);
        int[] strip = new int[20 * 60];
        java.util.Arrays.fill(strip, NEAR);
        bitmap.setPixels(strip, 0, 20, 0, 0, 20, 60);
        EraseActivity erase = open(bitmap);
        assertTrue(erase.autoLayout.performClick());
        assertEquals(View.VISIBLE, erase.thresholdSeekLayout.getVisibility());
        // The offset is set to 300 here, as the manual test does for its own offset.
        erase.autoOffsetSeekBar.setProgress(300);

        float cx = erase.mView.getWidth() / 2f;
        float cy = erase.mView.getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, cx, cy);
        touch(MotionEvent.ACTION_UP, cx, cy);
        // The touched GROUND and the NEAR strip both go transparent, while FAR, outside the
        // threshold, keeps its colour.
        assertEquals(0, pixel(40, 30));
        assertEquals(0, pixel(5, 5));
        assertEquals(FAR, pixel(70, 30));
    }

    @Test
    public void aiCutOutClearsThePlainGroundAndKeepsTheShape() throws InterruptedException {
        // The picture is ground with a SHAPE block over columns 30..59 and rows 20..49. The
        // zero-filled margin then makes rows 0..4 fully transparent.
        Bitmap bitmap = picture(90, 70, GROUND, SHAPE, 30, 20, 60, 50);
        int[] margin = new int[90 * 5];
        bitmap.setPixels(margin, 0, 90, 0, 0, 90, 5);
        EraseActivity erase = open(bitmap);
        assertTrue(erase.aiLayout.performClick());
        // btnState is static and is polled because the cut-out finishes asynchronously. Once it is
        // 1, the AI button is expected to be disabled.
        waitFor(() -> EraseActivity.btnState == 1);
        assertFalse(erase.aiLayout.isEnabled());
        // The ground corners and the transparent margin end up clear, while the block's centre and
        // its top-left corner (30, 20) keep SHAPE.
        assertEquals(0, pixel(10, 10));
        assertEquals(0, pixel(89, 69));
        assertEquals(0, pixel(45, 2));
        assertEquals(SHAPE, pixel(45, 35));
        assertEquals(SHAPE, pixel(30, 20));
    }

    @Test
    public void saveCropsToContentAndOpensTheEditorWhoseResultClosesTheScreen() {
        // SHAPE covers columns 10..69 and rows 5..54 on transparent ground. The content box is
        // therefore 60 by 50, the size the saved cut-out must have.
        EraseActivity erase = open(picture(80, 60, 0, SHAPE, 10, 5, 70, 55));
        assertTrue(erase.saveButton.performClick());
        // The long idle gives the save time to write the crop file and start the editor.
        AppHost.idle(7000);

        File crop = new File(erase.getCacheDir(), EditorConstants.CROP_IMAGE_FILE);
        assertTrue(crop.length() > 0);
        assertEquals(60, EraseActivity.cutoutBitmap.getWidth());
        assertEquals(50, EraseActivity.cutoutBitmap.getHeight());
        ShadowActivity.IntentForResult started = shadowOf(erase).getNextStartedActivityForResult();
        assertEquals(EditActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(crop), started.intent.getData());
        assertEquals(1025, started.requestCode);

        // Returning RESULT_OK from the editor must finish the erase screen and pass the same
        // result code on.
        shadowOf(erase).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(erase.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(erase).getResultCode());
    }

    @Test
    public void backAsksInTheSheetAndDiscardCloses() {
        EraseActivity erase = open(picture(40, 30, SHAPE, SHAPE, 0, 0, 0, 0));
        // The first back press only shows a dialog, and Cancel keeps the screen open. Only
        // Discard, after a second back press, finishes it.
        erase.onBackPressed();
        assertFalse(erase.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(erase.cancel.performClick());
        assertFalse(erase.isFinishing());
        erase.onBackPressed();
        assertTrue(erase.discard.performClick());
        assertTrue(erase.isFinishing());
    }
}
