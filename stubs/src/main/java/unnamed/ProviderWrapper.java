// Compile-only declaration for the decompiled WorkerProvider.
package unnamed;

public class ProviderWrapper { public static Object wrap(Provider p) { return p; } }
