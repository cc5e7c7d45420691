/*
 * Events of one ad show, sent to the caller of UnityAdHelper.showAd through BaseAdPlatform's
 * forwarders.
 */
package com.lansara.core.ads.inter;

public interface UnityAdCallback {
    void onUnityAdLoaded();

    void onUnityAdSkip();

    void onUnityAdError(int code);

    void onUnityAdPresent();

    void onUnityAdOpen();

    void onUnityAdComplete();

    void onUnityAdDismissed();

    void onUnityAdClick();
}
