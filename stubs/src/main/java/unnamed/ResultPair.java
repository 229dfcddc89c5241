// Compile-only declaration for the decompiled ResultToSingleMapper.
package unnamed;

public class ResultPair { public ResultPair(Object value, int code) {} }
