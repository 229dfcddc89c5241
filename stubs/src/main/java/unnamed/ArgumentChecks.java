// Compile-only declaration for the decompiled CertificateHolder.
package unnamed;

public class ArgumentChecks { public static void checkArgument(boolean b) {} }
