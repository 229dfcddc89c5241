/*
 * Renders a collage layout as a square view: the layout is laid out over the view's size, each
 * photo is centre-cropped and clipped into its cell, and the cut lines and optional outer lines
 * are stroked on top. Changing the line size or the outer-line flag lays the layout out again,
 * because the inset depends on them. Photos fill the cells in the order addPiece receives them.
 * Taps update the selected cell here and in the layout. createBitmap renders the same picture
 * off-screen without the selection outline.
 */
package com.alberio.editor.birdphotoframe.birdphotoeditor.collagemaker.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollageCell;

/**
 * Draws a collage layout as a square: each cell filled with its photo (centre-cropped, in the
 * order the photos were added), then the cut lines and, if asked, the outer lines. With touch on,
 * tapping a cell selects it.
 */
public class SquareCollageView extends View {

    private CollageLayout layout;
    /**
     * Piece i is drawn in cell i; the list never grows past the layout's cell count.
     */
    private final List<Bitmap> pieces = new ArrayList<>();
    /**
     * Strokes the cut lines, the outer lines and the outline of the selected cell, so the line
     * size and colour apply to all three.
     */
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF bounds = new RectF();
    private boolean needDrawLine = true;
    private boolean needDrawOuterLine;
    private boolean touchEnable = true;
    private int lineSize = 4;
    /**
     * -1 means no cell is selected.
     */
    private int selectedIndex = -1;

    public SquareCollageView(Context context) {
        this(context, null);
    }

    public SquareCollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xFFFFFFFF);
        linePaint.setStrokeWidth(lineSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // For example, an exact width of 1080 with an at-most height of 1500 gives 1080x1080; when
        // the height is unconstrained, as in a scrolling parent, the width alone sets the side.
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width : Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        relayout();
    }

    /**
     * Lays the layout out over the view, inside half an outer line's width if one is drawn. Before the
     * view has a size, over a unit square, so that photos added at bind time find their cells.
     */
    private void relayout() {
        if (layout == null) {
            return;
        }
        // A stroke is centred on its line, so the outer lines are pulled in by half the line width
        // to stay fully visible: with lineSize 8 on a 1080 view the bounds are 4..1076.
        float inset = needDrawOuterLine ? lineSize / 2f : 0;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        layout.layout(getWidth() == 0 ? new RectF(0, 0, 1, 1) : new RectF(bounds));
        // layout(RectF) must run first, since it makes the root cell that layout() then cuts.
        layout.layout();
        invalidate();
    }

    /** Shows the layout, with no photos until they are added. */
    public void setPuzzleLayout(CollageLayout layout) {
        this.layout = layout;
        // Old photos are dropped because the new layout may have a different number of cells; the
        // caller adds photos afresh after this.
        pieces.clear();
        selectedIndex = -1;
        relayout();
        invalidate();
    }

    public CollageLayout getPuzzleLayout() {
        return layout;
    }

    /** Puts the photo in the next empty cell; with every cell filled it is not used. */
    public void addPiece(Bitmap bitmap) {
        if (layout != null && pieces.size() < layout.getCellCount()) {
            pieces.add(bitmap);
            invalidate();
        }
    }

    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            addPiece(bitmap);
        }
    }

    public int getPieceCount() {
        return pieces.size();
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
        linePaint.setStrokeWidth(lineSize);
        relayout();
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        relayout();
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
        if (!touchEnable) {
            selectedIndex = -1;
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before the view has a size, bounds is set with negative right and bottom edges and so is
        // empty, which skips all drawing.
        if (layout == null || bounds.isEmpty()) {
            return;
        }
        for (int i = 0; i < pieces.size() && i < layout.getCellCount(); i++) {
            drawPiece(canvas, layout.getCell(i), pieces.get(i));
        }
        if (needDrawLine) {
            for (CollageCut cut : layout.getCutLines()) {
                drawCut(canvas, cut);
            }
        }
        if (needDrawOuterLine) {
            for (CollageCut cut : layout.getRootCutLines()) {
                drawCut(canvas, cut);
            }
        }
        if (selectedIndex >= 0 && selectedIndex < layout.getCellCount()) {
            // Drawn last so the selection outline sits over the photos and lines.
            canvas.drawPath(layout.getCell(selectedIndex).getPath(), linePaint);
        }
    }

    private void drawPiece(Canvas canvas, CollageCell cell, Bitmap bitmap) {
        RectF area = cell.getBounds();
        // Centre-crop: the larger ratio makes the photo cover the whole cell. For a 500x300 cell
        // and a 1000x1000 photo, scale is max(0.5, 0.3) = 0.5, giving 500x500, shifted so both
        // centres match; the clip then trims it to the cell's shape, slanted edges included.
        float scale = Math.max(area.width() / bitmap.getWidth(), area.height() / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(area.centerX() - bitmap.getWidth() * scale / 2, area.centerY() - bitmap.getHeight() * scale / 2);
        canvas.save();
        canvas.clipPath(cell.getPath());
        canvas.drawBitmap(bitmap, matrix, piecePaint);
        canvas.restore();
    }

    private void drawCut(Canvas canvas, CollageCut cut) {
        canvas.drawLine(cut.getStartPoint().x, cut.getStartPoint().y, cut.getEndPoint().x, cut.getEndPoint().y, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable || layout == null) {
            return false;
        }
        // Returning true below also claims ACTION_DOWN, which Android requires for ACTION_UP to be
        // delivered here. If cells overlap, the last matching one wins, and a tap outside every
        // cell clears the selection.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            selectedIndex = -1;
            for (int i = 0; i < layout.getCellCount(); i++) {
                if (layout.getCell(i).contains(event.getX(), event.getY())) {
                    selectedIndex = i;
                }
            }
            layout.setSelectedIndex(selectedIndex);
            invalidate();
        }
        return true;
    }

    /** The collage as a bitmap of the view's size, without the selection mark. */
    public Bitmap createBitmap() {
        // The selection is cleared only for this draw and put back afterwards. The caller must
        // make sure the view has a non-zero size, since Bitmap.createBitmap rejects zero.
        int selected = selectedIndex;
        selectedIndex = -1;
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        selectedIndex = selected;
        return bitmap;
    }
}
