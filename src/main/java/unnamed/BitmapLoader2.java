/*
 * Decodes in two passes, first bounds only to pick a power-of-two sample size, then the pixels,
 * and applies the EXIF orientation as a rotated copy.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.DisplayMetrics;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Decodes an image file subsampled to about a bound (the screen when none is given) and turned
 * upright by its EXIF orientation. Returns null when the file cannot be decoded.
 */
public final class BitmapLoader2 {
    private BitmapLoader2() {
    }

    /**
     * Any IOException, such as a missing file, becomes null; in the bounds-only pass only the
     * options' out fields matter.
     */
    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap loadBitmap(Context context, String path) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The screen's pixel size in its current orientation serves as the bound.
        return loadBitmap(context, new int[]{metrics.widthPixels, metrics.heightPixels}, path);
    }

    /** {@code size} is {width, height}: halved by powers of two while both sides stay at least that. */
    public static Bitmap loadBitmap(Context context, int[] size, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        // The bounds pass could not read an image, so the full decode is skipped.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Example: a 4000x3000 file with a 1000x1000 bound gives 2000x1500, both large enough, so
        // sample becomes 2; the next step, 1000x750, fails on height and the loop stops at 2.
        while (options.outWidth / (sample * 2) >= size[0] && options.outHeight / (sample * 2) >= size[1]) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = decode(path, options);
        if (bitmap == null) {
            return null;
        }
        // Any other orientation, mirrored ones included, keeps 0 and the bitmap is returned as
        // decoded.
        int degrees = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (IOException e) {
            // A failed EXIF read only costs the rotation; the decoded bitmap is still returned.
            e.printStackTrace();
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // For 90 and 270 the copy has width and height swapped, while the sample size was chosen
        // on the unrotated sides.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
