// Compile-only declaration for the decompiled AppOpenAdLoader.
package unnamed;

public interface AdRequestBuilder {
  void setAdUnitId(String s);
  void setAdSize(AdSizeSpec s);
  void setRequest(AdRequestParcel r);
  void setExtras(android.os.Bundle b);
  AdRequestParams build();
  void setRequestListener(AdRequestListener l);
}
