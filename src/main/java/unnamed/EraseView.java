/*
 * Keeps the picture as row-major ARGB int arrays. setBitmap fills the working array and its
 * unedited copy. Each touch is mapped into picture coordinates through the scale and rectangle
 * that fit computes; apply or floodClear then edits the array, and refresh copies it into the
 * displayed bitmap. A picture must be set first: until then fit returns false, so nothing is drawn
 * or edited. The undo history holds whole-array snapshots, one taken at the start of each stroke.
 * In mask mode this view draws only the original of the first other EraseView in the same parent
 * that has a picture.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The erase canvas: shows a picture fitted and centred in the view and edits its pixels by touch.
 * Modes: 0 zoom (touches are left to the parent), 1 erase under the brush, 2 auto erase of the
 * touched colour (every pixel joined to it within the threshold), 4 restore the original under the
 * brush, 5 mask (draws the original of the editable view beside it, faded, and takes no touch).
 * The brush sits offset pixels above the finger. Each stroke can be undone and redone.
 */
public class EraseView extends View {
    /**
     * pushUndo drops the oldest snapshot once there are more than this many, so at most 10 strokes
     * can be undone in a row.
     */
    private static final int MAX_HISTORY = 10;
    private int mode;
    private boolean editable;
    /**
     * Screen pixels between the finger and the brush; onTouchEvent subtracts it from the touch y,
     * so the brush sits above the finger.
     */
    private int offset = 200;
    /**
     * In screen pixels; apply divides it by scale to get the radius in picture pixels.
     */
    private int radius = 28;
    /**
     * Largest allowed difference per channel (0 to 255) between a pixel and the touched colour in
     * auto erase.
     */
    private int threshold = 30;
    private Bitmap bitmap;
    private Bitmap originalBitmap;
    private int[] pixels;
    /**
     * Unedited copy that restore mode copies back from; setBitmap never changes it on a replacing
     * call.
     */
    private int[] original;
    private int width;
    private int height;
    /**
     * Each entry is a whole pixels array. An entry is never edited after it is pushed, because
     * strokes change only the current pixels.
     */
    private final ArrayList<int[]> undoStack = new ArrayList<>();
    private final ArrayList<int[]> redoStack = new ArrayList<>();
    /**
     * dst is where the picture lands on screen, and scale is screen pixels per picture pixel; fit
     * sets both before every draw and touch.
     */
    private final RectF dst = new RectF();
    private float scale = 1f;
    private float lastX;
    private float lastY;
    /**
     * -1 means no brush is shown; touch up and cancel reset it.
     */
    private float brushX = -1;
    private float brushY;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EraseView(Context context) {
        super(context);
        // About 43% opacity, so the mask shows as a faded copy.
        maskPaint.setAlpha(110);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeWidth(3f);
        brushPaint.setColor(Color.RED);
    }

    /**
     * Shows bitmap. With keepOriginal false it is a new picture: it becomes the original that
     * restore brings back and the history is cleared. With keepOriginal true it replaces the current
     * pixels (scaled to the current size) as an undoable step and the original stays.
     */
    public void setBitmap(Bitmap source, boolean keepOriginal) {
        // Replacing needs a current picture; before the first picture, even keepOriginal true is
        // handled as a new picture.
        boolean replace = keepOriginal && pixels != null;
        int sw = source.getWidth();
        int sh = source.getHeight();
        int[] px = new int[sw * sh];
        source.getPixels(px, 0, sw, 0, 0, sw, sh);
        if (replace) {
            if (sw != width || sh != height) {
                int[] scaled = new int[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        // Nearest-neighbour sampling with integer division, for example width 100
                        // from a source width 200: x 50 reads source column 50 * 200 / 100 = 100.
                        scaled[y * width + x] = px[(y * sh / height) * sw + x * sw / width];
                    }
                }
                px = scaled;
            }
            // Snapshot before the assignment, so undo brings back the pixels as they were before
            // the replacement.
            pushUndo();
            pixels = px;
        } else {
            width = sw;
            height = sh;
            pixels = px;
            // The clone keeps later edits to pixels out of the original.
            original = px.clone();
            originalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            originalBitmap.setPixels(original, 0, width, 0, 0, width, height);
            undoStack.clear();
            redoStack.clear();
            // Allocated only for a new picture; the replacing path keeps the size, so this bitmap
            // still fits.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        refresh();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setMODE(int mode) {
        this.mode = mode;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void undo() {
        if (!undoStack.isEmpty()) {
            // Arrays are moved between stacks without copying, because a stroke works on a clone
            // pushed by pushUndo.
            redoStack.add(pixels);
            pixels = undoStack.remove(undoStack.size() - 1);
            refresh();
        }
    }

    public void redo() {
        if (!redoStack.isEmpty()) {
            undoStack.add(pixels);
            pixels = redoStack.remove(redoStack.size() - 1);
            refresh();
        }
    }

    /** A copy of the edited picture at its own size, or null before a picture is set. */
    public Bitmap getFinalBitmap() {
        if (pixels == null) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    private void pushUndo() {
        undoStack.add(pixels.clone());
        if (undoStack.size() > MAX_HISTORY) {
            undoStack.remove(0);
        }
        redoStack.clear();
    }

    private void refresh() {
        // Needs bitmap set by setBitmap; undo and redo only reach here when a picture exists,
        // because only then can their stacks be non-empty.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        invalidate();
    }

    /** Fits the picture into the view, centred, and returns false while there is nothing to fit. */
    private boolean fit() {
        if (pixels == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        // For example, a 1080x1920 view with a 2000x1000 picture gives scale min(0.54, 1.92) =
        // 0.54. The picture draws at 1080x540, with top = (1920 - 540) / 2 = 690.
        scale = Math.min(getWidth() / (float) width, getHeight() / (float) height);
        float left = (getWidth() - width * scale) / 2f;
        float top = (getHeight() - height * scale) / 2f;
        dst.set(left, top, left + width * scale, top + height * scale);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The sibling's bitmap is drawn into the sibling's own fit rectangle, in this view's
        // coordinates, at the faded mask alpha.
        if (mode == 5) {
            EraseView source = sourceView();
            if (source != null && source.fit()) {
                canvas.drawBitmap(source.originalBitmap, null, source.dst, maskPaint);
            }
            return;
        }
        if (!fit()) {
            return;
        }
        canvas.drawBitmap(bitmap, null, dst, paint);
        if (editable && brushX >= 0 && mode != 0) {
            // In auto erase a small dot marks the sampled point; otherwise the ring shows the
            // brush size. The second dot sits at the finger.
            canvas.drawCircle(brushX, brushY, mode == 2 ? 6f : radius, brushPaint);
            canvas.drawCircle(brushX, brushY + offset, 6f, brushPaint);
        }
    }

    private EraseView sourceView() {
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child != this && child instanceof EraseView && ((EraseView) child).originalBitmap != null) {
                    return (EraseView) child;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false in zoom and mask modes, or when not editable, leaves the gesture to the
        // parent.
        if (!editable || (mode != 1 && mode != 2 && mode != 4) || !fit()) {
            return false;
        }
        brushX = event.getX();
        brushY = event.getY() - offset;
        // Screen to picture pixels, for example brushX 600 with dst.left 0 and scale 0.5 gives x
        // 1200.
        float x = (brushX - dst.left) / scale;
        float y = (brushY - dst.top) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // One snapshot per stroke, so a single undo reverts the whole stroke.
                pushUndo();
                lastX = x;
                lastY = y;
                apply(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 2) {
                    apply(x, y);
                } else {
                    // Dabs are placed at most half a brush radius apart so that fast moves leave
                    // no gaps. With radius 28 and scale 0.5, r = 28 picture pixels, and a 100
                    // pixel move gives ceil(100 / 28) = 4 dabs. No movement gives 0 dabs.
                    float r = Math.max(1f, radius / scale / 2f);
                    int steps = (int) Math.ceil(Math.hypot(x - lastX, y - lastY) / r);
                    for (int i = 1; i <= steps; i++) {
                        apply(lastX + (x - lastX) * i / steps, lastY + (y - lastY) * i / steps);
                    }
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                brushX = -1;
                break;
            default:
                break;
        }
        // Runs on every event, so each dab appears at once and the brush ring disappears on up.
        refresh();
        return true;
    }

    /** Applies the current mode at picture point (x, y). */
    private void apply(float x, float y) {
        if (mode == 2) {
            int px = (int) x;
            int py = (int) y;
            // The float checks catch small negatives that the int cast would truncate to 0. A
            // transparent pixel is skipped, so a touch on an already erased area clears nothing.
            if (x >= 0 && y >= 0 && px < width && py < height && Color.alpha(pixels[py * width + px]) != 0) {
                floodClear(py * width + px);
            }
            return;
        }
        // Converted to picture pixels; the box below is clamped to the picture, and the circle
        // test is made against pixel centres.
        float r = radius / scale;
        int x0 = Math.max(0, (int) Math.floor(x - r));
        int x1 = Math.min(width - 1, (int) Math.ceil(x + r));
        int y0 = Math.max(0, (int) Math.floor(y - r));
        int y1 = Math.min(height - 1, (int) Math.ceil(y + r));
        for (int j = y0; j <= y1; j++) {
            for (int i = x0; i <= x1; i++) {
                float dx = i + 0.5f - x;
                float dy = j + 0.5f - y;
                if (dx * dx + dy * dy <= r * r) {
                    // Restore copies from original; erase writes 0, which is fully transparent.
                    pixels[j * width + i] = mode == 4 ? original[j * width + i] : 0;
                }
            }
        }
    }

    /** Clears every visible pixel joined to start whose colour is within threshold of start's. */
    private void floodClear(int start) {
        int seed = pixels[start];
        // Sized for every pixel. A pixel is cleared before it is queued, and only visible pixels
        // are queued, so none is queued twice.
        int[] queue = new int[pixels.length];
        int tail = 0;
        queue[tail++] = start;
        // Clearing the start first marks it as visited.
        pixels[start] = 0;
        for (int head = 0; head < tail; head++) {
            int i = queue[head];
            int x = i % width;
            // Left and right are set to -1 at the row edges so they don't wrap to the next row; up
            // and down outside the picture fail the range check.
            int[] next = {x > 0 ? i - 1 : -1, x < width - 1 ? i + 1 : -1, i - width, i + width};
            for (int n : next) {
                // Compared against the seed colour rather than the neighbour's, so a gradual
                // gradient doesn't let the fill spread without limit.
                if (n >= 0 && n < pixels.length && Color.alpha(pixels[n]) != 0 && near(pixels[n], seed)) {
                    pixels[n] = 0;
                    queue[tail++] = n;
                }
            }
        }
    }

    private boolean near(int c, int seed) {
        // All four channels must be within threshold, for example with threshold 30 a red of 200
        // matches seed reds from 170 to 230.
        return Math.abs(Color.red(c) - Color.red(seed)) <= threshold
                && Math.abs(Color.green(c) - Color.green(seed)) <= threshold
                && Math.abs(Color.blue(c) - Color.blue(seed)) <= threshold
                && Math.abs(Color.alpha(c) - Color.alpha(seed)) <= threshold;
    }
}
