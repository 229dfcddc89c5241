// Compile-only declaration for the decompiled SqlDateAdapter.
package unnamed;

public class rm0 {}
