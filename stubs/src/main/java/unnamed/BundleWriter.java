// Compile-only declaration for the decompiled RequestIdBundleWriter, BundleSetter.
package unnamed;

public interface BundleWriter { void write(Object o); }
