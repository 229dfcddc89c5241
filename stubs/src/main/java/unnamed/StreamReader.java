// Compile-only declaration for the decompiled PesReader.
package unnamed;

public interface StreamReader {
  void packetStarted(long t, int f);
  void consume(ByteSource s);
  void packetFinished();
  void seek();
}
