// Compile-only declaration for the decompiled PesReader.
package unnamed;

public class BitBuffer {
  public byte[] data;
  public BitBuffer(byte[] d, int n) {}
  public void setPosition(int p) {}
  public void skipBits(int n) {}
  public boolean readBit() { return false; }
  public int readBits(int n) { return 0; }
}
