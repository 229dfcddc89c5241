// Compile-only declaration for the decompiled NonEmptyListMapper.
package unnamed;

public interface Function { Object apply(Object o); }
