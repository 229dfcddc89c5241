package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.Comparator;

/**
 * A four-sided cell of a collage between its left, top, right and bottom lines; its corners are
 * where those lines meet. A photo is drawn inside it, kept padding away from the lines and with
 * corners rounded by spacing.
 */
public class CollageCell {

    public CollageLine leftLine;
    public CollageLine topLine;
    public CollageLine rightLine;
    public CollageLine bottomLine;

    /** Corners clockwise from the left-top one. */
    public final CollagePoint[] corners = new CollagePoint[4];
    public float padding;
    public float spacing;
    /** 0 for the root cell, one more for each cut that made this cell. */
    public int level;

    public CollageCell() {
    }

    public CollageCell(CollageLine left, CollageLine top, CollageLine right, CollageLine bottom) {
        leftLine = left;
        topLine = top;
        rightLine = right;
        bottomLine = bottom;
        updateBounds();
    }

    public void applyPadding(float padding) {
        this.padding = padding;
    }

    public void applySpacing(float spacing) {
        this.spacing = spacing;
    }

    /** Recomputes the corners from the four lines. */
    public void updateBounds() {
        corners[0] = meet(leftLine, topLine);
        corners[1] = meet(topLine, rightLine);
        corners[2] = meet(rightLine, bottomLine);
        corners[3] = meet(bottomLine, leftLine);
    }

    private static CollagePoint meet(CollageLine a, CollageLine b) {
        return CollagePoint.intersect(a.startPoint, a.endPoint, b.startPoint, b.endPoint);
    }

    public float getLeft() {
        return Math.min(corners[0].x, corners[3].x);
    }

    public float getTop() {
        return Math.min(corners[0].y, corners[1].y);
    }

    public float getRight() {
        return Math.max(corners[1].x, corners[2].x);
    }

    public float getBottom() {
        return Math.max(corners[2].y, corners[3].y);
    }

    public float getSpacing() {
        return spacing;
    }

    /** The cell's area. */
    public float getWeight() {
        float sum = 0;
        for (int i = 0; i < 4; i++) {
            PointF a = corners[i], b = corners[(i + 1) % 4];
            sum += a.x * b.y - b.x * a.y;
        }
        return Math.abs(sum) / 2;
    }

    public RectF getBounds() {
        return new RectF(getLeft(), getTop(), getRight(), getBottom());
    }

    /** The shape a photo fills: the corners moved padding inwards, rounded by spacing. */
    public Path getPath() {
        PointF[] p = new PointF[4];
        float[][] inward = {{1, 1}, {-1, 1}, {-1, -1}, {1, -1}};
        for (int i = 0; i < 4; i++) {
            p[i] = new PointF(corners[i].x + inward[i][0] * padding, corners[i].y + inward[i][1] * padding);
        }
        Path path = new Path();
        for (int i = 0; i < 4; i++) {
            PointF prev = p[(i + 3) % 4], c = p[i], next = p[(i + 1) % 4];
            PointF a = towards(c, prev, spacing), b = towards(c, next, spacing);
            if (i == 0) {
                path.moveTo(a.x, a.y);
            } else {
                path.lineTo(a.x, a.y);
            }
            path.quadTo(c.x, c.y, b.x, b.y);
        }
        path.close();
        return path;
    }

    private static PointF towards(PointF from, PointF to, float distance) {
        float dx = to.x - from.x, dy = to.y - from.y;
        float length = (float) Math.hypot(dx, dy);
        float t = length == 0 ? 0 : Math.min(distance, length / 2) / length;
        return new PointF(from.x + dx * t, from.y + dy * t);
    }

    /** Whether the point lies inside the four corners. */
    public boolean contains(float x, float y) {
        boolean inside = false;
        for (int i = 0, j = 3; i < 4; j = i++) {
            PointF a = corners[i], b = corners[j];
            if ((a.y > y) != (b.y > y) && x < (b.x - a.x) * (y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside;
            }
        }
        return inside;
    }

    /** Orders cells top to bottom, then left to right. */
    public static class PositionComparator implements Comparator<CollageCell> {
        @Override
        public int compare(CollageCell a, CollageCell b) {
            int byTop = Float.compare(round(a.getTop()), round(b.getTop()));
            return byTop != 0 ? byTop : Float.compare(round(a.getLeft()), round(b.getLeft()));
        }

        private static float round(float value) {
            return Math.round(value * 100) / 100f;
        }
    }
}
