// Compile-only declaration for the decompiled ResultToSingleMapper.
package unnamed;

public interface Result { Object getValue(); int getCode(); }
