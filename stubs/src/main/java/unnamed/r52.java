// Compile-only declaration for the decompiled FlagsSupplier.
package unnamed;

public interface r52<T> { T get(); }
