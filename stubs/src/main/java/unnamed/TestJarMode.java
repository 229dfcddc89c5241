// Compile-only declaration for the decompiled PassThroughPathResolver.
package unnamed;

public enum TestJarMode { DEFAULT }
