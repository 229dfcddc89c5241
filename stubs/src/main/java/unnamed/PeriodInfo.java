// Compile-only declaration for the decompiled SinglePeriodTimeline.
package unnamed;

public class PeriodInfo {
  public void set(Object id, Object uid, int w, long d, long p, AdLayout a, boolean b) {}
}
