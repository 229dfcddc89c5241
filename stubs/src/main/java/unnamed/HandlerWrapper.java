// Compile-only declaration for the decompiled HandlerClockFactory.
package unnamed;

public interface HandlerWrapper {}
