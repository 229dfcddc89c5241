// Compile-only declaration for the decompiled ResultInfoCallback.
package unnamed;

public class ResultInfo {}
