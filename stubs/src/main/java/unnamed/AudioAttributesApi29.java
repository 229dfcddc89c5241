// Compile-only declaration for the decompiled AudioAttributesFactory.
package unnamed;

public class AudioAttributesApi29 { public static void applyCapturePolicy(android.media.AudioAttributes.Builder b, int p) {} }
