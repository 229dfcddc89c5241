// Compile-only declaration for the decompiled ResultToSingleMapper.
package unnamed;

public interface v8 { Object a(); int b(); }
