// Compile-only declaration for the decompiled RequestHandler.
package unnamed;

public class wr1 {}
