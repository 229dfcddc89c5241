// Compile-only declaration for the decompiled CertificateHolder.
package unnamed;

public interface WrappedObject {}
