// Compile-only declaration for the decompiled CertificateHolder.
package unnamed;

public abstract class CertificateBinder implements CertificateInfo {}
