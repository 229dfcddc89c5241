// Compile-only declaration for the decompiled AppOpenAdLoader.
package unnamed;

public class TimeSource {
  public static TimeSource getInstance() { return null; }
  public long now() { return 0; }
}
