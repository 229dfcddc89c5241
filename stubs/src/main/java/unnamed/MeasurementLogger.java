// Compile-only declaration for the decompiled DelayedLogTask.
package unnamed;

public class MeasurementLogger {
  public MeasurementLogger service;
  public PersistedConfig getPersistedConfig() { return null; }
  public MeasurementLogger getConfig() { return this; }
  public boolean isMainProcess() { return false; }
  public void log(int l, String m) {}
  public static char getProcessType(MeasurementLogger o) { return 0; }
  public static void setProcessType(MeasurementLogger o, char c) {}
  public static long getVersion(MeasurementLogger o) { return 0; }
  public static void setVersion(MeasurementLogger o, long v) {}
  public static String format(boolean b, String t, Object p, Object q, Object r) { return null; }
}
