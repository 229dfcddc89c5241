/*
 * Picks the ad format from the provider's config: settings type 3 gives rewarded interstitial, and
 * any other type gives reward-based video. The choice is passed to AdFormatChecker.check before it
 * is returned.
 */
package unnamed;

public final class AdFormatSupplier implements Supplier {

    public final Provider provider;

    public AdFormatSupplier(final Provider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        final AdFormat adFormat;

        // The provider must be an AdConfigHolder, or this cast throws ClassCastException.
        if (((AdConfigHolder) provider).getConfig().settings.type == 3) {
            adFormat = AdFormat.REWARDED_INTERSTITIAL;
        } else {
            adFormat = AdFormat.REWARD_BASED_VIDEO_AD;
        }

        AdFormatChecker.check(adFormat);

        return adFormat;
    }
}
