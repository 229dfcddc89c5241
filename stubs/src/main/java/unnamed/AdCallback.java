// Compile-only declaration for the decompiled AppOpenAdLoader.
package unnamed;

public interface AdCallback {
  void onLoadError(Object e);

  static AdCallback wrap(AdCallback c) { return c; }
}
