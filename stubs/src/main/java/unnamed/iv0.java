// Compile-only declaration for the decompiled SqlDateAdapter.
package unnamed;

public interface iv0 { void s(); void P(String v); }
