// Compile-only declaration for the decompiled ResultCallback.
package unnamed;

public class ResultStatus {}
