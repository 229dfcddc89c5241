// Compile-only declaration for the decompiled ServiceFactory.
package unnamed;

public class me9 { public static void b(Object o) {} }
