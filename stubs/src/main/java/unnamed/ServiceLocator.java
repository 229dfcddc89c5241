// Compile-only declaration for the decompiled ContextTask.
package unnamed;

public class ServiceLocator {
  public static ServiceLocator get() { return null; }
  public void report(android.content.Context c, String v, String p, String s) {}
}
