// Compile-only declaration for the decompiled WorkerProvider.
package unnamed;

public class LazyValues { public static LazyValue lazy(Object o) { return null; } }
