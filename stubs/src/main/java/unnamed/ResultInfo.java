// Compile-only declaration for the decompiled ResultCallback3.
package unnamed;

public class ResultInfo {}
