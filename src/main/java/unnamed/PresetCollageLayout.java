package unnamed;

/** A collage layout picked by a number (its theme), which the layout list reports on a click. */
public abstract class PresetCollageLayout extends CollageTemplate {

    public final int layoutId;

    public PresetCollageLayout(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }
}
