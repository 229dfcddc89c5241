package com.alberio.editor.birdphotoframe.birdphotoeditor.collagemaker.collage;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollageCell;

/**
 * A collage layout: a rectangle cut by lines into cells, one photo per cell. layout(RectF) sets
 * the outer rectangle as the single root cell, then layout() makes the layout's own cuts.
 */
public interface CollageLayout {

    void layout(RectF bounds);

    /** Adds this layout's cuts to the root cell made by layout(RectF). */
    void layout();

    void reset();

    int getCellCount();

    /** The cell at index, cells sorted top to bottom, then left to right. */
    CollageCell getCell(int index);

    void sortCells();

    List<CollageCut> getCutLines();

    /** The four outer lines: left, top, right, bottom. */
    List<CollageCut> getRootCutLines();

    void updateCutLines();

    void applyPadding(float padding);

    void applySpacing(float spacing);

    void setSelectedIndex(int index);

    CollageState toSnapshot();

    /** A layout as plain values: its cuts, the actions that made them and its outer rectangle. */
    class CollageState {
        public int type;
        public float padding;
        public float spacing;
        public int selectedIndex;
        public ArrayList<CollageAction> history;
        public ArrayList<CollageCutState> cells;
        public ArrayList<CollageCut> cutLines;
        public float left;
        public float top;
        public float right;
        public float bottom;
    }

    /** A cut as plain values. */
    class CollageCutState {
        public int orientation;
        public float startX;
        public float startY;
        public float endX;
        public float endY;

        public CollageCutState(CollageCut cut) {
            orientation = cut.getOrientation().ordinal();
            startX = cut.getStartPoint().x;
            startY = cut.getStartPoint().y;
            endX = cut.getEndPoint().x;
            endY = cut.getEndPoint().y;
        }
    }

    /**
     * One step that built the layout: type 0 a single cut (direction 0 horizontal, 1 vertical),
     * 1 a cross, 2 a grid of rows by columns; index is the cell that was cut.
     */
    class CollageAction {
        public int type;
        public int direction;
        public int index;
        public int rows;
        public int columns;
    }
}
