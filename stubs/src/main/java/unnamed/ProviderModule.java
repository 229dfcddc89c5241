// Compile-only declaration for the decompiled ContextProvider.
package unnamed;

public class ProviderModule {}
