// Compile-only declaration for the decompiled AppOpenAdLoader.
package unnamed;

public enum ApiCallType {
  PUBLIC_API_CALL, DYNAMITE_ENTER;

  public String key() { return null; }
}
