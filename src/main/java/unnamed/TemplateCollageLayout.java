package unnamed;

/** A collage layout made from a numbered template, which the layout list reports on a click. */
public abstract class TemplateCollageLayout extends CollageTemplate {

    public final int layoutId;

    public TemplateCollageLayout(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }
}
