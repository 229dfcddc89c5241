// Compile-only declaration for the decompiled SetProvider.
package unnamed;

public class SupplierChecks { public static void checkNotNull(Object o) {} }
