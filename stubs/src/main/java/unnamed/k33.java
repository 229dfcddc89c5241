// Compile-only declaration for the decompiled ConstantSeekMap, UnseekableSeekMap.
package unnamed;

public class k33 {
  public static k33 c;
  public k33(long t, long p) {}
}
