// Compile-only declaration for the decompiled FlagsSupplier.
package unnamed;

public interface ValueSupplier<T> { T get(); }
