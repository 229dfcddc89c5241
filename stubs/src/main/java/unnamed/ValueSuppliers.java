// Compile-only declaration for the decompiled FlagsSupplier.
package unnamed;

public class ValueSuppliers { public static <T> ValueSupplier<T> ofInstance(Object o) { return null; } }
