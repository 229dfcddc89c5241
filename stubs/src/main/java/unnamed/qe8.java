// Compile-only declaration for the decompiled ResultToSingleMapper.
package unnamed;

public interface qe8 { hy0 a(Object o); }
