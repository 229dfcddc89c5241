// Compile-only declaration for the decompiled AppOpenAdLoader.
package unnamed;

public class ErrorLogger { public static void assertMainThread(String m) {} }
