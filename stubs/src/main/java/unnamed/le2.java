// Compile-only declaration for the decompiled SqlDateAdapter.
package unnamed;

public class le2<T> { public Class getRawType() { return null; } }
