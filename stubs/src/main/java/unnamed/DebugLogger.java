// Compile-only declaration for the decompiled LazyList.
package unnamed;

public class DebugLogger {
  public static DebugLogger forClass(Class c) { return null; }
  public void log(String s) {}
}
