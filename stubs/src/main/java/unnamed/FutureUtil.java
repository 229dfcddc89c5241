// Compile-only declaration for the decompiled AppOpenAdLoader.
package unnamed;

public class FutureUtil { public static void addCallback(LoadFuture f, Object c, java.util.concurrent.Executor e) {} }
