// Compile-only declaration for the decompiled AdButtonLoadCallback.
package unnamed;

public abstract class LoadCallback {
  public abstract void onFailed(AdLoadError e);
  public abstract void onLoaded();
}
