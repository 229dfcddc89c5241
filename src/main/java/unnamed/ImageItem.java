package unnamed;

/**
 * One cell of a gallery grid: a picked image's path, or a drawable resource for the camera cell.
 * The collage picker also keeps the order in which an image was selected.
 */
public class ImageItem {
    private String path;
    private int imageRes;
    private String title;
    private int index;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public String getTitle() {
        return title;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
