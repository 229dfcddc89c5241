package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen metrics read once from the display: its size in pixels and its density, used to turn
 * dp values into pixels.
 */
public class ScreenHelper {
    public static int screenWidth;
    public static int screenHeight;
    public static float density = 1.0f;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }

    /** The pixel size of {@code dp} on this screen, rounded. */
    public static int applyScale(Context context, float dp) {
        if (screenWidth == 0) {
            init(context);
        }
        return Math.round(dp * density);
    }
}
