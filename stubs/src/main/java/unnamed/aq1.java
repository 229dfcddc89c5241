// Compile-only declaration for the decompiled RequestHandler.
package unnamed;

public class aq1 {}
