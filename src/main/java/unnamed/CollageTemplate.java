/*
 * Maintains a collage grid in which the bounds are divided into cells by cut lines. layout must
 * run first: it sets bounds and builds rootCell from four border lines, which later splits
 * subdivide. A split removes the target cell from cells, adds the new cut lines and resulting
 * cells, re-sorts cells by position and appends a CollageAction to history; the single-line and
 * grid splits also link overlapping cut lines. Cell indexes therefore refer to the sorted order,
 * and toSnapshot copies the history, cuts and bounds.
 */
package unnamed;

import android.graphics.RectF;
import android.util.Pair;

import com.alberio.editor.birdphotoframe.birdphotoeditor.collagemaker.collage.CollageCut;
import com.alberio.editor.birdphotoframe.birdphotoeditor.collagemaker.collage.CollageLayout;
import com.alberio.editor.birdphotoframe.birdphotoeditor.collagemaker.collage.CollageLayout.CollageState;
import com.alberio.editor.birdphotoframe.birdphotoeditor.collagemaker.collage.CollageLayout.CollageCutState;
import com.alberio.editor.birdphotoframe.birdphotoeditor.collagemaker.collage.CollageLayout.CollageAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class CollageTemplate implements CollageLayout {

    public RectF bounds;
    public float padding;
    public float spacing;

    public CollageCell rootCell;
    public List<CollageCell> cells;

    public List<CollageCut> cutLines;
    public List<CollageCut> rootCutLines;

    /**
     * -1 means no cell is selected; the value is stored and copied into snapshots but never
     * checked against the cell count.
     */
    public int selectedIndex = -1;

    /**
     * Defines the cell order that every index-based method relies on after sortCells.
     */
    public Comparator<CollageCell> comparator = new CollageCell.PositionComparator();

    /**
     * One CollageAction per split in call order; reset clears it and toSnapshot copies it.
     */
    public ArrayList<CollageAction> history;

    public CollageTemplate() {
        cells = new ArrayList<>();

        cutLines = new ArrayList<>();
        // Capacity 4 matches the four border lines added by layout.
        rootCutLines = new ArrayList<>(4);

        history = new ArrayList<>();
    }

    @Override
    public void applyPadding(float padding) {
        this.padding = padding;
        for (CollageCell cell : cells) {
            cell.applyPadding(padding);
        }

        // Requires layout to have set bounds and rootCell. Example: bounds 0,0,100,100 with
        // padding 10 put the left line from (10,10) to (10,90) and the right line from (90,10) to
        // (90,90).
        rootCell.leftLine.getStartPoint().set(bounds.left + padding, bounds.top + padding);
        rootCell.leftLine.getEndPoint().set(bounds.left + padding, bounds.bottom - padding);
        rootCell.rightLine.getStartPoint().set(bounds.right - padding, bounds.top + padding);
        rootCell.rightLine.getEndPoint().set(bounds.right - padding, bounds.bottom - padding);
        rootCell.updateBounds();

        // Cut lines are repositioned after the root changes because updateCutLines reads the
        // root's spacing and weight.
        updateCutLines();
    }

    @Override
    public List<CollageCut> getCutLines() {
        return cutLines;
    }

    @Override
    public void applySpacing(float spacing) {
        this.spacing = spacing;
        for (CollageCell cell : cells) {
            cell.applySpacing(spacing);
        }
    }

    @Override
    public void layout(RectF bounds) {
        // reset runs before rootCell is replaced, so cells briefly holds the previous root, or
        // null on the first call, until it is cleared below.
        reset();

        this.bounds = bounds;

        // Each corner point is shared by the two border lines that meet there.
        CollagePoint leftTop = new CollagePoint(bounds.left, bounds.top);
        CollagePoint rightTop = new CollagePoint(bounds.right, bounds.top);
        CollagePoint leftBottom = new CollagePoint(bounds.left, bounds.bottom);
        CollagePoint rightBottom = new CollagePoint(bounds.right, bounds.bottom);

        CollageLine leftLine = new CollageLine(leftTop, leftBottom, CollageCut.Orientation.VERTICAL);
        CollageLine topLine = new CollageLine(leftTop, rightTop, CollageCut.Orientation.HORIZONTAL);
        CollageLine rightLine = new CollageLine(rightTop, rightBottom, CollageCut.Orientation.VERTICAL);
        CollageLine bottomLine = new CollageLine(leftBottom, rightBottom, CollageCut.Orientation.HORIZONTAL);

        rootCutLines.clear();
        rootCutLines.add(leftLine);
        rootCutLines.add(topLine);
        rootCutLines.add(rightLine);
        rootCutLines.add(bottomLine);

        rootCell = new CollageCell();
        rootCell.leftLine = leftLine;
        rootCell.topLine = topLine;
        rootCell.rightLine = rightLine;
        rootCell.bottomLine = bottomLine;
        rootCell.updateBounds();

        cells.clear();
        cells.add(rootCell);
    }

    @Override
    public List<CollageCut> getRootCutLines() {
        return rootCutLines;
    }

    @Override
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public CollageCell getCell(int index) {
        // Sorting first makes the index follow position order rather than insertion order.
        sortCells();
        return cells.get(index);
    }

    public void splitCellInTwo(int index, float startLocation, float startRatio, float endLocation, float endRatio) {
        CollageCell targetCell = cells.get(index);
        // The index is taken in the current order of cells, and the target is removed before the
        // pieces from the two lines are added.
        cells.remove(targetCell);

        CollageLine horizontalLine = CollageSplitter.createLine(targetCell, CollageCut.Orientation.HORIZONTAL, startLocation, startRatio);
        CollageLine verticalLine = CollageSplitter.createLine(targetCell, CollageCut.Orientation.VERTICAL, endLocation, endRatio);

        cutLines.add(horizontalLine);
        cutLines.add(verticalLine);

        cells.addAll(CollageSplitter.splitByLines(targetCell, horizontalLine, verticalLine));
        sortCells();

        CollageAction action = new CollageAction();
        // Recorded action types are 0 for a single cut, 1 for a two-line split and 2 for a grid;
        // only the single cut also stores a direction.
        action.type = 1;
        action.index = index;
        history.add(action);
    }

    public List<CollageCell> splitCell(int index, CollageCut.Orientation orientation, float location) {
        // Passes location as both the location and the ratio of the cut.
        return splitCellInDirection(index, orientation, location, location);
    }

    public List<CollageCell> splitCellInDirection(int index, CollageCut.Orientation orientation, float location, float ratio) {
        CollageCell targetCell = cells.get(index);
        cells.remove(targetCell);

        CollageLine cut = CollageSplitter.createLine(targetCell, orientation, location, ratio);
        cutLines.add(cut);

        List<CollageCell> split = CollageSplitter.splitByLine(targetCell, cut);
        cells.addAll(split);

        alignCutLines();
        sortCells();

        CollageAction action = new CollageAction();
        action.type = 0;
        // Direction 0 stands for a horizontal cut and 1 for a vertical one.
        action.direction = orientation == CollageCut.Orientation.HORIZONTAL ? 0 : 1;
        action.index = index;
        history.add(action);

        return split;
    }

    public void splitCellIntoGrid(int index, int rowCount, int columnCount) {
        CollageCell targetCell = cells.get(index);
        cells.remove(targetCell);

        // first: the new cut lines, second: the new cells
        Pair<List<CollageLine>, List<CollageCell>> result = CollageSplitter.splitIntoGrid(targetCell, rowCount, columnCount);
        // The grid lines join cutLines before alignment so they can link with existing lines.
        cutLines.addAll(result.first);
        cells.addAll(result.second);

        alignCutLines();
        sortCells();

        CollageAction action = new CollageAction();
        action.type = 2;
        action.index = index;
        action.rows = rowCount;
        action.columns = columnCount;
        history.add(action);
    }

    @Override
    public void sortCells() {
        // Collections.sort is stable, so cells the comparator treats as equal keep their relative
        // order.
        Collections.sort(cells, comparator);
    }

    @Override
    public int getCellCount() {
        return cells.size();
    }

    @Override
    public void updateCutLines() {
        for (int i = 0; i < cutLines.size(); i++) {
            // Every line is moved using the root's spacing and weight, and only after all lines
            // have moved are the cell bounds recomputed.
            cutLines.get(i).updatePosition(getRootSpacing(), getRootWeight());
        }
        for (int i = 0; i < cells.size(); i++) {
            cells.get(i).updateBounds();
        }
    }

    public float getRootWeight() {
        // Returns 0 before layout has created the root cell.
        return rootCell == null ? 0 : rootCell.getWeight();
    }

    @Override
    public void reset() {
        cutLines.clear();
        cells.clear();
        // Leaves the current root as the only cell and drops the split history.
        cells.add(rootCell);

        history.clear();
    }

    /**
     * For each cut line, first links the lines overlapping before it, then those overlapping after
     * it; both scans compare it with every cut line, itself included.
     */
    public final void alignCutLines() {
        for (int i = 0; i < cutLines.size(); i++) {
            CollageCut targetCut = cutLines.get(i);
            collectOverlapping(targetCut);
            linkOverlapping(targetCut);
        }
    }

    public final void linkOverlapping(CollageCut targetCut) {
        for (int i = 0; i < cutLines.size(); i++) {
            CollageCut compareTo = cutLines.get(i);
            // Only lines with the same orientation, index and side are candidates.
            if (compareTo.getOrientation() != targetCut.getOrientation()
                    || compareTo.getIndex() != targetCut.getIndex()
                    || compareTo.getSide() != targetCut.getSide()) {
                continue;
            }

            if (compareTo.getOrientation() == CollageCut.Orientation.HORIZONTAL) {
                // For horizontal lines overlap is tested along x: the candidate must end right of
                // the target cell's left edge and start left of the target's right end.
                if (compareTo.getRight() > targetCut.getCell().getLeft()
                        && compareTo.getLeft() < targetCut.getRight()) {
                    targetCut.linkAfter(compareTo);
                }
            } else {
                if (compareTo.getBottom() > targetCut.getCell().getTop()
                        && compareTo.getTop() < targetCut.getBottom()) {
                    targetCut.linkAfter(compareTo);
                }
            }
        }
    }

    public final void collectOverlapping(CollageCut targetCut) {
        for (int i = 0; i < cutLines.size(); i++) {
            CollageCut compareTo = cutLines.get(i);
            if (compareTo.getOrientation() != targetCut.getOrientation()
                    || compareTo.getIndex() != targetCut.getIndex()
                    || compareTo.getSide() != targetCut.getSide()) {
                continue;
            }

            if (compareTo.getOrientation() == CollageCut.Orientation.HORIZONTAL) {
                // Overlap is measured against the sibling's right or bottom end rather than the
                // target's own, and a match is linked before the target.
                if (compareTo.getLeft() < targetCut.getSibling().getRight()
                        && compareTo.getRight() > targetCut.getLeft()) {
                    targetCut.linkBefore(compareTo);
                }
            } else {
                if (compareTo.getTop() < targetCut.getSibling().getBottom()
                        && compareTo.getBottom() > targetCut.getTop()) {
                    targetCut.linkBefore(compareTo);
                }
            }
        }
    }

    public float getRootSpacing() {
        // Returns 0 before layout has created the root cell.
        return rootCell == null ? 0 : rootCell.getSpacing();
    }

    @Override
    public CollageState toSnapshot() {
        CollageState state = new CollageState();
        state.type = 1;

        state.padding = padding;
        state.spacing = spacing;
        state.selectedIndex = selectedIndex;
        state.history = new ArrayList<>(history);

        // Each cut line yields one CollageCutState, and this list is stored in the cells field of
        // the state.
        ArrayList<CollageCutState> cutStates = new ArrayList<>();
        for (CollageCut cut : cutLines) {
            cutStates.add(new CollageCutState(cut));
        }
        state.cells = cutStates;

        // The list is copied, but the cut line objects in it are shared with the live layout.
        state.cutLines = new ArrayList<>(cutLines);
        // Requires layout to have set bounds.
        state.left = bounds.left;
        state.top = bounds.top;
        state.right = bounds.right;
        state.bottom = bounds.bottom;

        return state;
    }
}
