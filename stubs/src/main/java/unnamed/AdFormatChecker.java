// Compile-only declaration for the decompiled AdFormatSupplier.
package unnamed;

public class AdFormatChecker { public static void check(Object o) {} }
