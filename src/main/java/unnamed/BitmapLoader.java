package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Hands the free-crop cut-out to the erase screen: saved as a PNG (keeping its transparency) in the
 * app's files dir, read back from the same file. Also writes finished pictures where My Creations
 * lists them.
 */
public final class BitmapLoader {
    private static final String FILE_NAME = "cutout.png";

    private BitmapLoader() {
    }

    private static File file(Context context) {
        return new File(context.getFilesDir(), FILE_NAME);
    }

    /** Stores {@code bitmap}; a null bitmap removes the stored one. Returns whether it was written. */
    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        File out = file(context);
        if (bitmap == null) {
            out.delete();
            return false;
        }
        try (FileOutputStream stream = new FileOutputStream(out)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            e.printStackTrace();
            out.delete();
            return false;
        }
    }

    /** The last saved cut-out, or null when there is none. */
    public static Bitmap load(Context context) {
        File in = file(context);
        if (!in.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        try (FileInputStream stream = new FileInputStream(in)) {
            return BitmapFactory.decodeStream(stream, null, options);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes a finished picture as a JPEG in the folder that MyCreationActivity.getFolderPath() lists
     * and the FileProvider serves (external storage's Pictures/APP_NAME) and returns its file.
     */
    public static File savePicture(Context context, Bitmap bitmap, String prefix) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures" + File.separator + EditorConstants.APP_NAME);
        dir.mkdirs();
        File file = new File(dir, prefix + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return file;
    }
}
