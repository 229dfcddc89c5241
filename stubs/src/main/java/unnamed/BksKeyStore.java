// Compile-only declaration for the decompiled SslUtils.
package unnamed;

public class BksKeyStore { public BksKeyStore(java.io.InputStream in, String password) {} }
