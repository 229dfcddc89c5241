// Compile-only declaration for the decompiled AudioAttributesFactory.
package unnamed;

public class AudioAttributesApi32 { public static void applySpatialization(android.media.AudioAttributes.Builder b, int p) {} }
