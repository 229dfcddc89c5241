// Compile-only declaration for the decompiled ProvidesFactory.
package unnamed;

public interface ValueModule { ProvidedValue provideValue(); }
