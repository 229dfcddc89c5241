// Compile-only declaration for the decompiled HandlerClockFactory.
package unnamed;

public class v68 implements se7 { public v68(android.os.Handler h) {} }
