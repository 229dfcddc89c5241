// Compile-only declaration for the decompiled SinglePeriodTimeline.
package unnamed;

public class WindowInfo {
  public static Object SINGLE_UID;
  public boolean isPlaceholder;
  public void set(Object u, MediaEntry m, Object a, long b, long c, long d, boolean e, boolean f, Object g, long h, long i,
      int j, int k, long l) {}
}
