// Compile-only declaration for the decompiled FlagsSupplier.
package unnamed;

public class s52 { public static <T> r52<T> b(Object o) { return null; } }
