// Compile-only declaration for the decompiled SqlDateAdapter.
package unnamed;

public interface zu0 { ev0 N(); void F(); String I(); String o(); }
