/*
 * Keeps each overlay's placement in its own matrix. Drawing walks the list from first to last, so
 * later overlays paint over earlier ones. A down event searches from the end of the list and keeps
 * the first hit. Each move then adds the finger's movement to that overlay's matrix in screen
 * coordinates. Returning false on a down that misses all overlays means this view doesn't get the
 * rest of that gesture.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the overlays laid over the photo, draws them in the order added and drags the one under
 * the finger (the topmost one there). A touch on no overlay is left to the views below.
 */
public class OverlayView extends View {
    /**
     * List order is the drawing order; the last entry is on top for both drawing and hit testing.
     */
    private final List<Overlay> overlays = new ArrayList<>();
    /**
     * Set only by a down event and cleared on up or cancel; a move with none set is ignored.
     */
    private Overlay touched;
    private float lastX;
    private float lastY;

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    /** Adds the drawable as an overlay a third of this view's width wide, in the middle. */
    public DrawableOverlay addDrawable(Drawable drawable) {
        DrawableOverlay overlay = new DrawableOverlay();
        overlay.drawable = drawable;
        overlay.anchorMode = 1;
        // Clamped to at least 1, because drawables without an intrinsic size report -1, which
        // would break the scale division below.
        overlay.intrinsicWidth = Math.max(1, drawable.getIntrinsicWidth());
        overlay.drawableHeight = Math.max(1, drawable.getIntrinsicHeight());
        overlay.bounds = new Rect(0, 0, overlay.intrinsicWidth, overlay.drawableHeight);
        // For example, a 900 pixel wide view and a 300 pixel drawable give scale 900 / 3 / 300 =
        // 1. Before layout, when the width is 0, the overlay keeps its natural size at the origin.
        float scale = getWidth() > 0 ? getWidth() / 3f / overlay.intrinsicWidth : 1f;
        overlay.getMatrix().setScale(scale, scale);
        // Applied after the scale, so the offset is in view pixels and centres the scaled size.
        overlay.getMatrix().postTranslate((getWidth() - overlay.intrinsicWidth * scale) / 2f,
                (getHeight() - overlay.drawableHeight * scale) / 2f);
        overlays.add(overlay);
        invalidate();
        return overlay;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Overlay overlay : overlays) {
            overlay.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = null;
                // Stops at the first hit from the end, which is the overlay drawn on top.
                for (int i = overlays.size() - 1; i >= 0 && touched == null; i--) {
                    if (overlays.get(i).contains(event.getX(), event.getY())) {
                        touched = overlays.get(i);
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                return touched != null;
            case MotionEvent.ACTION_MOVE:
                if (touched == null) {
                    return false;
                }
                // postTranslate adds the delta after the existing scale, so the overlay follows
                // the finger one to one at any size.
                touched.getMatrix().postTranslate(event.getX() - lastX, event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean moved = touched != null;
                touched = null;
                return moved;
            default:
                return touched != null;
        }
    }
}
