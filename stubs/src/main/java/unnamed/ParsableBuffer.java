// Compile-only declaration for the decompiled TsUtil.
package unnamed;

public interface ParsableBuffer {
  void setPosition(int p);
  int bytesLeft();
  int readInt();
  int readUnsignedByte();
  void readBytes(byte[] b, int o, int n);
}
