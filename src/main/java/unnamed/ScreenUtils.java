package unnamed;

import android.content.Context;

/** Screen measures. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** The display width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
