// Compile-only declaration for the decompiled AppOpenAdLoader.
package unnamed;

public class RequestTracer {
  public static RequestTrace startTrace(android.content.Context c, Object r, Object f, AdRequestParcel p) { return null; }
}
