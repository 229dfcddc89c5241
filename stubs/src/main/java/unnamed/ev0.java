// Compile-only declaration for the decompiled SqlDateAdapter.
package unnamed;

public enum ev0 { NULL }
