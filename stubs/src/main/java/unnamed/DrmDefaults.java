// Compile-only declaration for the decompiled MediaSourceFactory.
package unnamed;

public class DrmDefaults { public static Object DEFAULT; }
