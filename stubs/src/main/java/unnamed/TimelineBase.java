// Compile-only declaration for the decompiled SinglePeriodTimeline.
package unnamed;

public abstract class TimelineBase {
  public abstract int getIndexOfPeriod(Object uid);
  public abstract PeriodInfo getPeriod(int i, PeriodInfo p, boolean setIds);
  public abstract int getPeriodCount();
  public abstract WindowInfo getWindow(int i, WindowInfo w, long p);
  public abstract int getWindowCount();
  public abstract Object getUidOfPeriod(int i);
}
