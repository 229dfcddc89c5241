// Compile-only declaration for the decompiled AppOpenAdLoader.
package unnamed;

public class AdRequestConverter { public static Object convert(AdRequestParams p) { return null; } }
