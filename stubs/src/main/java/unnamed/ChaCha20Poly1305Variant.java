// Compile-only declaration for the decompiled ChaCha20Poly1305Parameters.
package unnamed;

public enum ChaCha20Poly1305Variant { DEFAULT }
