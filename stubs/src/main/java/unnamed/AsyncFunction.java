// Compile-only declaration for the decompiled ResultToSingleMapper.
package unnamed;

public interface AsyncFunction { ListenableFuture apply(Object input); }
