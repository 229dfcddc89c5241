/*
 * Draws a Drawable under the overlay's transformation matrix, and reports a width and height
 * chosen by anchorMode. Alpha reads and writes go straight to the drawable. bounds and drawable
 * must both be set before draw runs.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableOverlay extends Overlay {
    public int anchorMode;
    public int bottomHeight;
    public Rect bounds;
    public Drawable drawable;
    public int drawableHeight;
    public int intrinsicWidth;
    public int leftWidth;
    public int rightWidth;
    public int topHeight;

    @Override
    public void draw(Canvas canvas) {
        // save and restore keep the concatenated matrix from affecting anything drawn later on the
        // same canvas; bounds are applied again on each draw.
        canvas.save();
        canvas.concat(getMatrix());
        this.drawable.setBounds(this.bounds);
        this.drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getAlpha() {
        return this.drawable.getAlpha();
    }

    public int getAnchorMode() {
        return this.anchorMode;
    }

    @Override
    public int getWidth() {
        // Width by mode: 0 or 1 gives intrinsicWidth, 2 gives leftWidth, 4 gives rightWidth, 10 or
        // 11 gives the drawable's own intrinsic width, and any other mode gives 0. getHeight uses
        // the same cases with drawableHeight, topHeight, bottomHeight and drawableHeight.
        int i = this.anchorMode;
        if (i == 1 || i == 0) {
            return this.intrinsicWidth;
        }
        if (i == 2) {
            return this.leftWidth;
        }
        if (i == 4) {
            return this.rightWidth;
        }
        if (i == 10 || i == 11) {
            return this.drawable.getIntrinsicWidth();
        }
        return 0;
    }

    @Override
    public int getHeight() {
        int i = this.anchorMode;
        if (i == 1 || i == 0) {
            return this.drawableHeight;
        }
        if (i == 2) {
            return this.topHeight;
        }
        if (i == 4) {
            return this.bottomHeight;
        }
        if (i == 10 || i == 11) {
            return this.drawableHeight;
        }
        return 0;
    }

    @Override
    public DrawableOverlay setAlpha(int i) {
        this.drawable.setAlpha(i);
        return this;
    }
}
