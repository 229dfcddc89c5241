// Compile-only declaration for the decompiled ResultToSingleMapper.
package unnamed;

public class Futures { public static ListenableFuture immediateFuture(Object value) { return null; } }
