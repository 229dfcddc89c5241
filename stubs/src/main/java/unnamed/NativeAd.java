// Stand-in for AdMob's com.google.android.gms.ads.nativead.NativeAd (play-services-ads is not served): a loaded
// native ad has a headline and a call to action; icon, rating and advertiser are absent.
package unnamed;

import android.graphics.drawable.Drawable;

public class NativeAd {

    private final MediaContent mediaContent = new MediaContent() {
    };
    private boolean destroyed;

    public String getHeadline() {
        return destroyed ? null : "Test ad";
    }

    public MediaContent getMediaContent() {
        return destroyed ? null : mediaContent;
    }

    public String getCallToAction() {
        return destroyed ? null : "Open";
    }

    public Image getIcon() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public void destroy() {
        destroyed = true;
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
