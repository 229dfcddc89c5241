// Compile-only declaration for the decompiled UnwrappingProvider.
package unnamed;

public interface ValueHolder { Object value(); }
