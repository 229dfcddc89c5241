// Compile-only declaration for the decompiled AppOpenAdLoader.
package unnamed;

public class AdLogger { public static void error(String m) {} }
