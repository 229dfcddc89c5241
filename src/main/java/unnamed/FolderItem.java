package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A folder of images: its path, its name, the image paths in it and their count. */
public class FolderItem {

    private String path;
    private String name;
    private final List<String> images = new ArrayList<>();
    private int count;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void addImage(String imagePath) {
        images.add(imagePath);
    }

    /** Sets the count to the number of images added. */
    public void updateCount() {
        count = images.size();
    }

    public int getCount() {
        return count;
    }

    /** The first image added, shown for the folder; null when it has none. */
    public String getCoverPath() {
        return images.isEmpty() ? null : images.get(0);
    }
}
