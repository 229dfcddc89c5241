// Compile-only declaration for the decompiled ChaCha20Poly1305Parameters.
package unnamed;

public abstract class KeyParameters { public abstract boolean isNotDefaultVariant(); }
