// Stand-in for AdMob's com.google.android.gms.ads.nativead.NativeAdOptions (play-services-ads is not served).
package unnamed;

/**
 * Keeps only the AdChoices placement, with no getter, unlike AdMob's class.
 */
public class NativeAdOptions {

    private final int adChoicesPlacement;

    private NativeAdOptions(int adChoicesPlacement) {
        this.adChoicesPlacement = adChoicesPlacement;
    }

    public static class Builder {
        private int adChoicesPlacement = 1;

        public Builder setAdChoicesPlacement(int placement) {
            adChoicesPlacement = placement;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(adChoicesPlacement);
        }
    }
}
