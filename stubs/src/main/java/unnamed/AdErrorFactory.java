// Compile-only declaration for the decompiled AppOpenAdLoader.
package unnamed;

public class AdErrorFactory { public static Object create(int c, Object a, Object b) { return null; } }
