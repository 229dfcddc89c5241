/*
 * Binder interface for an ad manager that can live in another process. Callers load ads with a
 * request and an AdSizeSpec, load native ads, read ad info, and register listeners for ad events,
 * clicks, metadata, app events, video and several ad formats. Each method can throw
 * RemoteException when the remote side fails.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IAdManagerService extends IInterface {
    AdInfo getAdInfo() throws RemoteException;

    void loadAd(AdLoadRequest adRequest, AdSizeSpec data) throws RemoteException;

    /**
     * A native load reports through two callbacks, one for the request and one for native info.
     */
    void loadNativeAd(String str, NativeRequestCallback requestCallback, NativeInfoCallback appNativeInfoCallback) throws RemoteException;

    void setAdClickListener(AdClickListener adClickListener) throws RemoteException;

    void setAdListener(AdEventListener adListener) throws RemoteException;

    void setAdMetadataListener(AdMetadataEventListener adMetadataListener) throws RemoteException;

    void setAdUnitInfo(AdRequestCreatorInfo adRequestCreatorInfo) throws RemoteException;

    void setAppEventHandler(AppEventHandler appEventListener) throws RemoteException;

    void setInterstitialAdListener(InterstitialEventListener interstitialAdListener) throws RemoteException;

    void setNativeAdListener(NativeAdEventListener nativeAdListener) throws RemoteException;

    void setPublisherAdListener(PublisherAdEventListener publisherAdListener) throws RemoteException;

    void setRewardedAdListener(RewardedAdEventListener rewardedAdListener) throws RemoteException;

    void setVideoControllerListener(VideoControllerListener videoControllerListener) throws RemoteException;
}
