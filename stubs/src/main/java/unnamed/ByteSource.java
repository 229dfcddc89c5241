// Compile-only declaration for the decompiled PesReader.
package unnamed;

public interface ByteSource { void readBytes(byte[] b, int o, int n); }
