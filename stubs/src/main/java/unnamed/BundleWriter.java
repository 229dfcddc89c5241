// Compile-only declaration for the decompiled RequestIdBundleWriter.
package unnamed;

public interface BundleWriter { void write(Object o); }
