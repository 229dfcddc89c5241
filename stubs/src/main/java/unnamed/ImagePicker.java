package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

/**
 * Stand-in for the third-party image picker library (not served): takes a photo with the
 * device's camera app into a file of ours and hands that file back from {@link #handleResult}.
 */
public final class ImagePicker {

    public enum ImagePickerSource {
        CAMERA
    }

    /** Request code of the camera intent. */
    public static final int REQUEST_CAMERA = 0x2e11;
    private static final String PREFS = "image_picker";
    private static final String KEY_FILE = "camera_file";
    private static final String KEY_TYPE = "type";

    private ImagePicker() {
    }

    /**
     * Starts ACTION_IMAGE_CAPTURE with EXTRA_OUTPUT pointing (through the app's FileProvider) at a
     * new file in the cache dir. {@code type} comes back in the callbacks.
     */
    public static void startCamera(Activity activity, int type) throws IOException {
        File dir = new File(activity.getCacheDir(), "camera");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = File.createTempFile("IMG_", ".jpg", dir);
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_FILE, file.getAbsolutePath()).putInt(KEY_TYPE, type).apply();
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** The file the last camera intent writes to, or null when none was started. */
    public static File getCameraImageFile(Context context) {
        String path = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_FILE, null);
        return path == null ? null : new File(path);
    }

    /**
     * Delivers a camera result: the photo file when the camera wrote one, onCancel when the user
     * backed out, onError when it reported success without a photo. Other request codes are ignored.
     */
    public static void handleResult(int requestCode, int resultCode, Intent data, Activity activity,
                                    ImagePickerCallback callback) {
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        int type = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_TYPE, 0);
        File file = getCameraImageFile(activity);
        if (resultCode != Activity.RESULT_OK) {
            callback.onCancel(ImagePickerSource.CAMERA, type);
        } else if (file == null || file.length() == 0) {
            callback.onError(new IOException("the camera wrote no photo"), ImagePickerSource.CAMERA, type);
        } else {
            callback.onImagesPicked(Collections.singletonList(file), ImagePickerSource.CAMERA, type);
        }
    }
}
