// Compile-only declaration for the decompiled ServiceFactory.
package unnamed;

public class ej6 { public ej6(android.content.Context c, id6 r, xf8 e) {} }
