// Compile-only declaration for the decompiled SqlDateAdapter.
package unnamed;

public interface he2 { <T> ge2<T> a(rm0 g, le2<T> t); }
