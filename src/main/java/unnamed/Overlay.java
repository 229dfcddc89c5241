package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Something drawn over the photo through its own matrix, which places, scales and moves it.
 */
public abstract class Overlay {
    private final Matrix matrix = new Matrix();

    public Matrix getMatrix() {
        return matrix;
    }

    public abstract void draw(Canvas canvas);

    public abstract int getAlpha();

    public abstract Overlay setAlpha(int alpha);

    public abstract int getWidth();

    public abstract int getHeight();

    /** True when the point, in the coordinates the overlay is drawn in, falls on the overlay. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
