// Compile-only declaration for the decompiled ResultToSingleMapper.
package unnamed;

public class ListenableFuture {}
