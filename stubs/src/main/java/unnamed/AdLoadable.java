// Compile-only declaration for the decompiled AppOpenAdLoader.
package unnamed;

public interface AdLoadable {
  boolean loadAd(AdRequestParcel a, String s, WebAdView w, PresentationCreator p) throws android.os.RemoteException;
  boolean isLoading();
}
