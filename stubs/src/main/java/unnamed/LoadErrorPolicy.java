// Compile-only declaration for the decompiled MediaSourceFactory.
package unnamed;

public class LoadErrorPolicy { public LoadErrorPolicy(int n) {} }
