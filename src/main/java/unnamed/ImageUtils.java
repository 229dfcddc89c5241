package unnamed;

import android.content.res.Resources;

/** Unit conversion for image sizes. */
public final class ImageUtils {
    private ImageUtils() {
    }

    /** Density-independent pixels to pixels of this screen, rounded. */
    public static int dp(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
