// Compile-only declaration for the decompiled DelegatingExecutor.
package unnamed;

public abstract class ForwardingTask {}
