package unnamed;

import java.io.File;
import java.util.List;

/** Stand-in for the image picker library's result callbacks (see {@link ImagePicker}). */
public interface ImagePickerCallback {
    void onImagesPicked(List<File> imageFiles, ImagePicker.ImagePickerSource source, int type);

    void onError(Exception e, ImagePicker.ImagePickerSource source, int type);

    /** The user left the camera without a photo. */
    void onCancel(ImagePicker.ImagePickerSource source, int type);
}
