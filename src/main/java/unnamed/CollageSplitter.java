package unnamed;

import android.graphics.PointF;
import android.util.Pair;

import com.alberio.editor.birdphotoframe.birdphotoeditor.collagemaker.collage.CollageCut;

import java.util.ArrayList;
import java.util.List;

/** Makes the lines that cut a cell and the cells they cut it into. */
public final class CollageSplitter {

    private CollageSplitter() {
    }

    /**
     * A line across the cell: a horizontal one from its left side at startRatio of that side's
     * length (from the top) to its right side at endRatio; a vertical one from its top side at
     * startRatio (from the left) to its bottom side at endRatio.
     */
    public static CollageLine createLine(CollageCell cell, CollageCut.Orientation orientation, float startRatio, float endRatio) {
        CollagePoint[] c = cell.corners;
        CollageLine line;
        if (orientation == CollageCut.Orientation.HORIZONTAL) {
            line = new CollageLine(along(c[0], c[3], startRatio), along(c[1], c[2], endRatio), orientation);
            line.startLine = cell.leftLine;
            line.endLine = cell.rightLine;
        } else {
            line = new CollageLine(along(c[0], c[1], startRatio), along(c[3], c[2], endRatio), orientation);
            line.startLine = cell.topLine;
            line.endLine = cell.bottomLine;
        }
        line.cell = cell;
        return line;
    }

    private static CollageCell child(CollageCell parent, CollageLine left, CollageLine top, CollageLine right, CollageLine bottom) {
        CollageCell cell = new CollageCell(left, top, right, bottom);
        cell.level = parent.level + 1;
        return cell;
    }

    private static CollagePoint along(PointF from, PointF to, float ratio) {
        return new CollagePoint(from.x + (to.x - from.x) * ratio, from.y + (to.y - from.y) * ratio);
    }

    /** The two cells a line made by createLine cuts the cell into: above and below, or left and right. */
    public static List<CollageCell> splitByLine(CollageCell cell, CollageLine line) {
        List<CollageCell> cells = new ArrayList<>();
        if (line.getOrientation() == CollageCut.Orientation.HORIZONTAL) {
            cells.add(child(cell, cell.leftLine, cell.topLine, cell.rightLine, line));
            cells.add(child(cell, cell.leftLine, line, cell.rightLine, cell.bottomLine));
        } else {
            cells.add(child(cell, cell.leftLine, cell.topLine, line, cell.bottomLine));
            cells.add(child(cell, line, cell.topLine, cell.rightLine, cell.bottomLine));
        }
        return cells;
    }

    /** The four cells a horizontal and a vertical line across the whole cell cut it into. */
    public static List<CollageCell> splitByLines(CollageCell cell, CollageLine horizontal, CollageLine vertical) {
        List<CollageCell> cells = new ArrayList<>();
        cells.add(child(cell, cell.leftLine, cell.topLine, vertical, horizontal));
        cells.add(child(cell, vertical, cell.topLine, cell.rightLine, horizontal));
        cells.add(child(cell, cell.leftLine, horizontal, vertical, cell.bottomLine));
        cells.add(child(cell, vertical, horizontal, cell.rightLine, cell.bottomLine));
        return cells;
    }

    /**
     * Cuts the cell into rows by columns equal parts. first: the new lines (horizontal ones, then
     * vertical ones), second: the new cells.
     */
    public static Pair<List<CollageLine>, List<CollageCell>> splitIntoGrid(CollageCell cell, int rows, int columns) {
        List<CollageLine> lines = new ArrayList<>();
        List<CollageLine> horizontals = new ArrayList<>();
        List<CollageLine> verticals = new ArrayList<>();
        horizontals.add(cell.topLine);
        for (int i = 1; i < rows; i++) {
            float ratio = (float) i / rows;
            CollageLine line = createLine(cell, CollageCut.Orientation.HORIZONTAL, ratio, ratio);
            horizontals.add(line);
            lines.add(line);
        }
        horizontals.add(cell.bottomLine);
        verticals.add(cell.leftLine);
        for (int i = 1; i < columns; i++) {
            float ratio = (float) i / columns;
            CollageLine line = createLine(cell, CollageCut.Orientation.VERTICAL, ratio, ratio);
            verticals.add(line);
            lines.add(line);
        }
        verticals.add(cell.rightLine);
        List<CollageCell> cells = new ArrayList<>();
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                cells.add(child(cell, verticals.get(c), horizontals.get(r), verticals.get(c + 1), horizontals.get(r + 1)));
            }
        }
        return new Pair<>(lines, cells);
    }
}
