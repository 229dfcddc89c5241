// Compile-only declaration for the decompiled ConfigMessage.
package unnamed;

public class SubConfig {}
