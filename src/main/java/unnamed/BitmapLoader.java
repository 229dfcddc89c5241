package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Hands the free-crop cut-out to the erase screen: saved as a PNG (keeping its transparency) in the
 * app's files dir, read back from the same file.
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
}
