// Compile-only declaration for the decompiled FlagsSupplier.
package unnamed;

public interface Flags { boolean isEnabled(); }
