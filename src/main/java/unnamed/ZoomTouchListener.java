package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Zoom and pan of the view it is set on: one finger drags it (translation), two fingers pinch it
 * (scale, kept between MIN_SCALE and MAX_SCALE). Touch coordinates are the view's own, so the
 * finger spacing is multiplied by the current scale to compare it on screen.
 */
public class ZoomTouchListener implements View.OnTouchListener {
    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 8f;
    private float lastRawX;
    private float lastRawY;
    private float startSpacing;
    private float startScale;
    private boolean pinching;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                pinching = false;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    startSpacing = spacing(event) * view.getScaleX();
                    startScale = view.getScaleX();
                    pinching = true;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pinching) {
                    if (event.getPointerCount() >= 2 && startSpacing > 0) {
                        float scale = startScale * spacing(event) * view.getScaleX() / startSpacing;
                        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastRawX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastRawY);
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pinching = false;
                return true;
            default:
                return true;
        }
    }

    private static float spacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
