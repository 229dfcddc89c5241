package unnamed;

import android.graphics.Color;

/**
 * A selection of utility methods for working with colors on Android.
 */
public final class ColorUtils {
    /**
     * Each thread gets one reusable 3-element buffer, so calculateLuminance allocates only on a
     * thread's first call and threads never share the array.
     */
    public static final ThreadLocal<double[]> scratchXyz = new ThreadLocal<>();

    /**
     * Composites color1 over color2. Note that color1Alpha holds color2's alpha and color2Alpha
     * holds color1's.
     */
    public static int blendColors(int color1, int color2) {
        int color1Alpha = Color.alpha(color2);
        int color2Alpha = Color.alpha(color1);
        // Example: alphas 128 and 128 give 255 - 127 * 127 / 255 = 255 - 63 = 192.
        int blendedAlpha = screenChannel(color2Alpha, color1Alpha);
        int blendedRed = blendChannel(
                Color.red(color1), color2Alpha, Color.red(color2), color1Alpha, blendedAlpha);
        int blendedGreen = blendChannel(
                Color.green(color1), color2Alpha, Color.green(color2), color1Alpha, blendedAlpha);
        int blendedBlue = blendChannel(
                Color.blue(color1), color2Alpha, Color.blue(color2), color1Alpha, blendedAlpha);
        return Color.argb(blendedAlpha, blendedRed, blendedGreen, blendedBlue);
    }


    public static int withAlpha(int baseColor, int newAlpha) {
        if (newAlpha <= 255 && newAlpha >= 0) {
            // Keeps the low 24 RGB bits and puts newAlpha in the top byte. For example, alpha 0x80
            // on 0xFF112233 gives 0x80112233.
            return baseColor & 16777215 | newAlpha << 24;
        } else {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
    }

    public static int screenChannel(int a, int b) {
        // For a and b in 0..255 the result stays in 0..255 and is 0 only when both are 0.
        // Truncating the subtracted term can raise the result by less than one.
        return 255 - (255 - b) * (255 - a) / 255;
    }

    public static int blendChannel(
            int color1, int color1Alpha, int color2, int color2Alpha, int blendedAlpha) {
        // Both alphas being zero makes blendedAlpha 0, so this returns 0 instead of dividing by
        // zero.
        if (blendedAlpha == 0) {
            return 0;
        }
        return (255 * color1 * color1Alpha + color2 * color2Alpha * (255 - color1Alpha))
                / (255 * blendedAlpha);
    }

    public static int clampChannel(int value, int min, int max) {
        // This assumes min <= max. Otherwise any value below min still returns min.
        return value < min ? min : Math.min(value, max);
    }

    /**
     * Takes channels in 0..255 and scales the output so that white gives Y = 100, since 0.2126 +
     * 0.7152 + 0.0722 = 1.
     */
    public static void rgbToXyz(int red, int green, int blue, double[] outXyz) {
        if (outXyz.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        double modRed = red / 255.0;
        // sRGB linearization uses a linear segment below 0.04045 and a 2.4 power curve above it.
        if (modRed < 0.04045) {
            modRed /= 12.92;
        } else {
            modRed = Math.pow((modRed + 0.055) / 1.055, 2.4);
        }
        double modGreen = green / 255.0;
        if (modGreen < 0.04045) {
            modGreen /= 12.92;
        } else {
            modGreen = Math.pow((modGreen + 0.055) / 1.055, 2.4);
        }
        double modBlue = blue / 255.0;
        if (modBlue < 0.04045) {
            modBlue /= 12.92;
        } else {
            modBlue = Math.pow((modBlue + 0.055) / 1.055, 2.4);
        }
        outXyz[0] = 100 * (modRed * 0.4124 + modGreen * 0.3576 + modBlue * 0.1805);
        outXyz[1] = 100 * (modRed * 0.2126 + modGreen * 0.7152 + modBlue * 0.0722);
        outXyz[2] = 100 * (modRed * 0.0193 + modGreen * 0.1192 + modBlue * 0.9505);
    }

    public static int xyzToRgb(double x, double y, double z) {
        // Matrix from CIE XYZ to linear sRGB.
        double red = (3.2406 * x + -1.5372 * y + -0.4986 * z) / 100.0;
        double green = (-0.9689 * x + 1.8758 * y + 0.0415 * z) / 100.0;
        double blue = (0.0557 * x + -0.2040 * y + 1.0570 * z) / 100.0;
        // This is the inverse sRGB curve, with the linear segment at or below 0.0031308.
        if (red > 0.0031308) {
            red = 1.055 * Math.pow(red, (1 / 2.4)) - 0.055;
        } else {
            red *= 12.92;
        }
        if (green > 0.0031308) {
            green = 1.055 * Math.pow(green, (1 / 2.4)) - 0.055;
        } else {
            green *= 12.92;
        }
        if (blue > 0.0031308) {
            blue = 1.055 * Math.pow(blue, (1 / 2.4)) - 0.055;
        } else {
            blue *= 12.92;
        }
        // scale to 255
        int r = clampChannel((int) Math.round(red * 255), 0, 255);
        int g = clampChannel((int) Math.round(green * 255), 0, 255);
        int b = clampChannel((int) Math.round(blue * 255), 0, 255);
        // Each channel was clamped above because XYZ outside the sRGB gamut can map below 0 or
        // above 1.
        return Color.rgb(r, g, b);
    }

    /**
     * Use a color's luminance to determine if it should be considered "light" or "dark".
     *
     * @param color the color
     * @return minimum 0 maximum 1. 0.5 means the perceived luminance is equivalent to that of a
     * neutral gray, 0.0 means the perceived luminance is minimal (pure black), and 1.0 means the
     * perceived luminance is maximum (pure white).
     */
    public static double calculateLuminance(int color) {
        // This is the thread's shared buffer, which the next call on the same thread overwrites,
        // so the array must not be kept. Opaque white gives 1.0.
        double[] result = getScratchXyz();
        colorToXyz(color, result);
        // Luminance is the Y component
        return result[1] / 100;
    }

    /**
     * Convert a color to the CIE XYZ color space.
     *
     * @param color the color to convert
     * @param outXyz the CIE XYZ representation of the color
     */
    public static void colorToXyz(int color, double[] outXyz) {
        rgbToXyz(Color.red(color), Color.green(color), Color.blue(color), outXyz);
    }

    public static double[] getScratchXyz() {
        double[] result = scratchXyz.get();
        // The first call on a thread creates the buffer, and later calls return that same array.
        if (result == null) {
            result = new double[3];
            scratchXyz.set(result);
        }
        return result;
    }
}
