// Compile-only declaration for the decompiled HandlerClockFactory.
package unnamed;

public class SystemHandlerWrapper implements HandlerWrapper { public SystemHandlerWrapper(android.os.Handler h) {} }
