// Compile-only declaration for the decompiled ContextBoundProvider.
package unnamed;

public interface ObjectSource { Object create(); }
