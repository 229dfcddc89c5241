// Compile-only declaration for the decompiled ResultToSingleMapper.
package unnamed;

public class jf8 { public static hy0 h(Object o) { return null; } }
