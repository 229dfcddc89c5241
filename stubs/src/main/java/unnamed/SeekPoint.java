// Compile-only declaration for the decompiled ConstantSeekMap, UnseekableSeekMap.
package unnamed;

public class SeekPoint {
  public static SeekPoint START;
  public SeekPoint(long timeUs, long position) {}
}
