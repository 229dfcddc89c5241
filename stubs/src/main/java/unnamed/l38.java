// Compile-only declaration for the decompiled DelayedLogTask.
package unnamed;

public class l38 {
  public l38 a_4;
  public ug8 F() { return null; }
  public l38 a() { return this; }
  public boolean W() { return false; }
  public void y(int l, String m) {}
  public static char u(l38 o) { return 0; }
  public static void A(l38 o, char c) {}
  public static long D(l38 o) { return 0; }
  public static void B(l38 o, long v) {}
  public static String x(boolean b, String t, Object p, Object q, Object r) { return null; }
}
