// Compile-only declaration for the decompiled AppOpenAdLoader.
package unnamed;

public interface LoadFuture extends java.util.concurrent.Future {}
