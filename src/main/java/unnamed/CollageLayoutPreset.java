/*
 * Defines seven fixed collage layouts, chosen by layoutType from 0 to 6, each built from splits
 * made with addCut and addCuts at fractional positions.
 */
package unnamed;

import com.alberio.editor.birdphotoframe.birdphotoeditor.collagemaker.collage.CollageCut;

public class CollageLayoutPreset extends CollageLayout {
    public CollageLayoutPreset(int size) {
        super(size);
    }

    @Override
    public void layout() {
        int i = this.layoutType;
        // Types 0 and 1 follow the same pattern with the orientations swapped: a half split at
        // index 0, then 0.3 splits at index 0, then 0.7 splits at a later index (2 for type 0, 1
        // for type 1).
        if (i == 0) {
            addCut(0, CollageCut.Orientation.HORIZONTAL, 0.5f);
            addCuts(0, CollageCut.Orientation.VERTICAL, 0.3f, 0.3f);
            addCuts(2, CollageCut.Orientation.VERTICAL, 0.7f, 0.7f);
        } else if (i == 1) {
            addCut(0, CollageCut.Orientation.VERTICAL, 0.5f);
            addCuts(0, CollageCut.Orientation.HORIZONTAL, 0.3f, 0.3f);
            addCuts(1, CollageCut.Orientation.HORIZONTAL, 0.7f, 0.7f);
        } else if (i == 2) {
            // Types 2 and 3 mirror each other, using two thirds at every split in type 2 and one
            // third at every split in type 3.
            addCut(0, CollageCut.Orientation.HORIZONTAL, 0.6666667f);
            addCuts(0, CollageCut.Orientation.VERTICAL, 0.6666667f, 0.6666667f);
            addCuts(2, CollageCut.Orientation.VERTICAL, 0.6666667f, 0.6666667f);
        } else if (i == 3) {
            addCut(0, CollageCut.Orientation.HORIZONTAL, 0.33333334f);
            addCuts(0, CollageCut.Orientation.VERTICAL, 0.33333334f, 0.33333334f);
            addCuts(2, CollageCut.Orientation.VERTICAL, 0.33333334f, 0.33333334f);
        } else if (i == 4) {
            // Types 4 and 5 split index 0 at one third, split index 1 at half, then split index 1
            // again in the other direction; type 5 swaps the orientations of type 4.
            addCut(0, CollageCut.Orientation.HORIZONTAL, 0.33333334f);
            addCut(1, CollageCut.Orientation.HORIZONTAL, 0.5f);
            addCuts(1, CollageCut.Orientation.VERTICAL, 0.5f, 0.5f);
        } else if (i == 5) {
            addCut(0, CollageCut.Orientation.VERTICAL, 0.33333334f);
            addCut(1, CollageCut.Orientation.VERTICAL, 0.5f);
            addCuts(1, CollageCut.Orientation.HORIZONTAL, 0.5f, 0.5f);
        } else {
            // Any layoutType outside 0 to 6 adds no cuts.
            if (i != 6) {
                return;
            }
            // Type 6 is the only one that gives addCuts two different ratios.
            addCuts(0, CollageCut.Orientation.HORIZONTAL, 0.7f, 0.3f);
            addCuts(0, CollageCut.Orientation.VERTICAL, 0.3f, 0.5f);
            addCuts(2, CollageCut.Orientation.VERTICAL, 0.5f, 0.7f);
        }
    }

    @Override
    public int getMaxType() {
        return 6;
    }
}
