// Compile-only declaration for the decompiled ResultToSingleMapper.
package unnamed;

public class p37 { public p37(Object a, int b) {} }
