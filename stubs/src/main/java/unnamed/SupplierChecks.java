// Compile-only declaration for the decompiled SetProvider, ServiceFactory.
package unnamed;

public class SupplierChecks { public static void checkNotNull(Object o) {} }
