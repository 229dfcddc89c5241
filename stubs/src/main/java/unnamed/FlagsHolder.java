// Compile-only declaration for the decompiled AppOpenAdLoader.
package unnamed;

public class FlagsHolder { public static FlagsHolder BACKGROUND_LOAD; public Object value() { return null; } }
