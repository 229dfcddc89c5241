// Compile-only declaration for the decompiled AppOpenAdLoader.
package unnamed;

public class AdContextBuilder {
  public void setContext(android.content.Context c) {}
  public void setRequestParams(AdRequestParams p) {}
  public AdContext build() { return null; }
}
