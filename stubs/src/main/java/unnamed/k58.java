// Compile-only declaration for the decompiled NonEmptyListMapper.
package unnamed;

public interface k58 { Object apply(Object o); }
