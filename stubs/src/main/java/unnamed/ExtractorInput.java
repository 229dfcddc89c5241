// Compile-only declaration for the decompiled BufferedExtractorInput, VarintDecoder.
package unnamed;

import java.io.IOException;

public interface ExtractorInput {
  int read(byte[] b, int o, int n) throws IOException;
  boolean readFully(byte[] b, int o, int n, boolean allowEof) throws IOException;
  int readBuffered(byte[] b, int o, int n) throws IOException;
  void skipFully(int n) throws IOException;
  void skip(int n) throws IOException;
  boolean peekFully(byte[] b, int o, int n, boolean allowEof) throws IOException;
  void readFullyNoEof(byte[] b, int o, int n) throws IOException;
  void peekFullyNoEof(byte[] b, int o, int n) throws IOException;
  void resetPeek();
  long getPeekPosition();
  long getPosition();
  long getLength();
  int peekUnsignedByte(int o) throws IOException;
}
