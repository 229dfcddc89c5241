// Compile-only declaration for the decompiled ProvidesFactory.
package unnamed;

public class ProvidesChecks { public static <T> T checkNotNull(T t, String m) { return t; } }
