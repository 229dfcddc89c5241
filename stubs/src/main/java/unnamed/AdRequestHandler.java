// Compile-only declaration for the decompiled AdButtonLoadCallback.
package unnamed;

public class AdRequestHandler {
  public static void reportFailure(AdRequestHandler h, String d, String t) {}
  public static String describeError(AdLoadError e) { return null; }
  public void handleLoaded(String t, AdButton b, String x) {}
}
