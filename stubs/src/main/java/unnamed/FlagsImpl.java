// Compile-only declaration for the decompiled FlagsSupplier.
package unnamed;

public class FlagsImpl {}
