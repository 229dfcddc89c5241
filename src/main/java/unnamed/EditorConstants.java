/*
 * Holds app-wide static values for the editor: mode name strings, file names, the current mode,
 * and mutable bitmap and object lists shared by any code that reads them. It also computes a
 * view's position relative to the root view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;

public class EditorConstants {
    public static String APP_NAME = "Bird Photo Editor";
    public static Bitmap bitmap = null;
    public static ArrayList<Bitmap> bitmapList = new ArrayList<>();
    public static String CROP_IMAGE_FILE = "CropImage1.jpg";
    public static int currentMode = 1;
    public static String FONT_FILE_PATH = "fonts/merriweather.ttf";
    public static ArrayList<Object> objectList = new ArrayList<>();
    public static String STICKER_MODE = "Sticker";
    public static String MODE_KEY = "MODE";
    public static String CUT_MODE = "CUT";
    public static String NEON_MODE = "NEON";
    public static String COLLAGE_MODE = "COLLAGE";
    public static String NULL_MODE = "NULL";
    public static String CUTOUT_MODE = "CUTOUT";
    public static String SQUAREFIT_MODE = "SQUAREFIT";
    public static String GLITCH_MODE = "GLITCH";
    public static String STICKERS_MODE = "STICKERS";
    public static String FILTER_MODE = "FILTER";
    public static String TEXT_MODE = "TEXT";
    public static String CROP_MODE = "CROP";
    public static String ADJUST_MODE = "ADJUST";
    public static String BLUR_MODE = "BLUR";
    public static String BRUSH_MODE = "BRUSH";
    public static String ERASE_MODE = "ERASE";
    public static String RGBCURVE_MODE = "RGBCURVE";
    public static String SPLASH_MODE = "SPLASH";
    public static String EFFECT_MODE = "EFFECT";

    /**
     * Adds the view's left to the lefts of its ancestors and stops below the root view, whose own
     * offset is not counted. For example, a view at left 10 inside a parent at left 20 that sits
     * directly in the root gives 30. Every ancestor up to the root must be a View.
     */
    public static int getAbsoluteLeft(View myView) {
        if (myView.getParent() == myView.getRootView()) {
            return myView.getLeft();
        }
        return myView.getLeft() + getAbsoluteLeft((View) myView.getParent());
    }

    /**
     * Uses the same walk as getAbsoluteLeft, summing top offsets instead.
     */
    public static int getAbsoluteTop(View myView) {
        if (myView.getParent() == myView.getRootView()) {
            return myView.getTop();
        }
        return myView.getTop() + getAbsoluteTop((View) myView.getParent());
    }
}
