// Compile-only declaration for the decompiled AppOpenAdLoader.
package unnamed;

public class AppOpenRequestHolder extends BaseAdData {
  public AdRequestParams requestParams;
  public AppOpenRequestHolder(Object o) {}
}
