// Compile-only declaration for the decompiled ProvidesFactory.
package unnamed;

public class ProvidedValue {}
