package com.alberio.editor.birdphotoframe.birdphotoeditor.collagemaker.collage;

import unnamed.CollageCell;
import unnamed.CollagePoint;

/**
 * A straight line that bounds cells: a cut across a cell or one of the four outer lines. A
 * horizontal cut runs from its cell's left line to its right line, a vertical one from the top
 * line to the bottom line; its ends may sit at different heights (or widths), so it may slant.
 */
public interface CollageCut {

    enum Orientation {
        HORIZONTAL, VERTICAL
    }

    Orientation getOrientation();

    CollagePoint getStartPoint();

    CollagePoint getEndPoint();

    float getLeft();

    float getTop();

    float getRight();

    float getBottom();

    /** The level of the cell this line cut (see CollageCell.level), -1 for an outer line. */
    int getIndex();

    /** 0 when both ends lie on outer lines, 1 when an end lies on another cut. */
    int getSide();

    /** The cell this line cut; null for an outer line. */
    CollageCell getCell();

    /** The line this line ends on; an outer line is its own. */
    CollageCut getSibling();

    /** Records a parallel line that overlaps this one before it (left of or above it). */
    void linkBefore(CollageCut cut);

    /** Records a parallel line that overlaps this one after it (right of or below it). */
    void linkAfter(CollageCut cut);

    /**
     * Moves the ends back onto the lines they are attached to, after those moved. The spacing and
     * weight of the layout's root cell are given for lines that depend on the layout's size.
     */
    void updatePosition(float spacing, float weight);
}
