package unnamed;

import android.graphics.PointF;

/** A point of a collage line or cell corner. */
public class CollagePoint extends PointF {

    public CollagePoint(float x, float y) {
        super(x, y);
    }

    /**
     * Where the line through a1 and a2 meets the line through b1 and b2; parallel lines give the
     * midpoint of a2 and b1.
     */
    public static CollagePoint intersect(PointF a1, PointF a2, PointF b1, PointF b2) {
        float dax = a2.x - a1.x, day = a2.y - a1.y, dbx = b2.x - b1.x, dby = b2.y - b1.y;
        float d = dax * dby - day * dbx;
        if (d == 0) {
            return new CollagePoint((a2.x + b1.x) / 2, (a2.y + b1.y) / 2);
        }
        float t = ((b1.x - a1.x) * dby - (b1.y - a1.y) * dbx) / d;
        return new CollagePoint(a1.x + t * dax, a1.y + t * day);
    }
}
