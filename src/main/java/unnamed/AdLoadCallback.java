package unnamed;

public abstract class AdLoadCallback<AdT> {
  /**
   * Called when an ad request loaded an ad.
   */
  public abstract void onAdLoaded(AdT ad);

  /**
   * Called when an ad request failed.
   */
  public abstract void onAdFailedToLoad(LoadAdError loadAdError);
}
