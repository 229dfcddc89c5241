// Compile-only declaration for the decompiled SqlDateAdapter.
package unnamed;

public class dv0 extends RuntimeException { public dv0(String m, Throwable t) { super(m, t); } }
