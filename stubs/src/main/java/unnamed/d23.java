// Compile-only declaration for the decompiled VarintDecoder.
package unnamed;

public interface d23 { boolean I(byte[] b, int o, int n, boolean allowEnd) throws java.io.IOException; }
