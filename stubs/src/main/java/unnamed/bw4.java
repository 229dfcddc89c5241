// Compile-only declaration for the decompiled ServiceFactory.
package unnamed;

public class bw4 { public static xf8 a; }
