package unnamed;

import android.graphics.Bitmap;

/** Bitmap scaling shared by the crop and erase screens. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** A filtered copy of {@code bitmap} at {@code width} x {@code height} (each at least 1 pixel). */
    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
    }
}
