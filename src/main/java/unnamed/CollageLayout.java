package unnamed;

import com.alberio.editor.birdphotoframe.birdphotoeditor.collagemaker.collage.CollageCut;

/**
 * A preset layout with several themes: layoutType (the theme, 0 to getMaxType()) selects the cuts
 * that layout() makes.
 */
public abstract class CollageLayout extends PresetCollageLayout {

    public int layoutType;

    public CollageLayout(int theme) {
        super(theme);
        layoutType = theme;
    }

    /** The highest theme. */
    public abstract int getMaxType();

    /** Cuts the cell at index straight across, at ratio of its height or width. */
    public void addCut(int index, CollageCut.Orientation orientation, float ratio) {
        splitCell(index, orientation, ratio);
    }

    /** Cuts the cell at index from startRatio along one side to endRatio along the opposite side. */
    public void addCuts(int index, CollageCut.Orientation orientation, float startRatio, float endRatio) {
        splitCellInDirection(index, orientation, startRatio, endRatio);
    }
}
