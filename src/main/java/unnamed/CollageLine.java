/*
 * Keeps a cut's endpoints, the lines its two ends rest on and the cell it cut, and updatePosition
 * slides the endpoints along this line onto those end lines in place. The before and after lists
 * collect neighbouring cuts, ignoring repeats and the line itself.
 */
package unnamed;

import com.alberio.editor.birdphotoframe.birdphotoeditor.collagemaker.collage.CollageCut;

import java.util.ArrayList;
import java.util.List;

/** A collage line from a start point to an end point; see CollageCut. */
public class CollageLine implements CollageCut {

    /**
     * The fields are final but the points are mutable, and updatePosition changes them in place.
     */
    public final CollagePoint startPoint;
    public final CollagePoint endPoint;
    public final Orientation orientation;
    /** The lines the start and end lie on; null for an outer line. */
    public CollageLine startLine;
    public CollageLine endLine;
    /**
     * Set by CollageSplitter.createLine to the cell being cut; getIndex and getSide read it.
     */
    public CollageCell cell;
    public final List<CollageCut> linesBefore = new ArrayList<>();
    public final List<CollageCut> linesAfter = new ArrayList<>();

    public CollageLine(CollagePoint startPoint, CollagePoint endPoint, Orientation orientation) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.orientation = orientation;
    }

    @Override
    public Orientation getOrientation() {
        return orientation;
    }

    @Override
    public CollagePoint getStartPoint() {
        return startPoint;
    }

    @Override
    public CollagePoint getEndPoint() {
        return endPoint;
    }

    @Override
    public float getLeft() {
        return Math.min(startPoint.x, endPoint.x);
    }

    @Override
    public float getTop() {
        return Math.min(startPoint.y, endPoint.y);
    }

    @Override
    public float getRight() {
        return Math.max(startPoint.x, endPoint.x);
    }

    @Override
    public float getBottom() {
        return Math.max(startPoint.y, endPoint.y);
    }

    @Override
    public int getIndex() {
        // A line cutting the root cell gives 0, and one cutting a child of the root gives 1.
        return cell == null ? -1 : cell.level;
    }

    @Override
    public int getSide() {
        // 0 when neither end line was itself made by a cut (each is missing or has no cell), else
        // 1.
        boolean outerEnds = (startLine == null || startLine.cell == null)
                && (endLine == null || endLine.cell == null);
        return outerEnds ? 0 : 1;
    }

    @Override
    public CollageCell getCell() {
        return cell;
    }

    @Override
    public CollageCut getSibling() {
        // Falls back to this line when no end line is set.
        return endLine == null ? this : endLine;
    }

    @Override
    public void linkBefore(CollageCut cut) {
        // Matching uses equals, and the line itself is never added.
        if (cut != this && !linesBefore.contains(cut)) {
            linesBefore.add(cut);
        }
    }

    @Override
    public void linkAfter(CollageCut cut) {
        if (cut != this && !linesAfter.contains(cut)) {
            linesAfter.add(cut);
        }
    }

    @Override
    public void updatePosition(float spacing, float weight) {
        // Lines without both end lines keep their points; spacing and weight are not used.
        if (startLine == null || endLine == null) {
            return;
        }
        // Both lines are treated as unbounded, so an end is found even beyond the end line's own
        // points; parallel lines take CollagePoint's midpoint rule.
        CollagePoint start = CollagePoint.intersect(startPoint, endPoint, startLine.startPoint, startLine.endPoint);
        CollagePoint end = CollagePoint.intersect(startPoint, endPoint, endLine.startPoint, endLine.endPoint);
        startPoint.set(start.x, start.y);
        endPoint.set(end.x, end.y);
    }
}
