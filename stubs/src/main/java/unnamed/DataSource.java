// Compile-only declaration for the decompiled BufferedExtractorInput.
package unnamed;

public interface DataSource { int read(byte[] b, int o, int n) throws java.io.IOException; }
