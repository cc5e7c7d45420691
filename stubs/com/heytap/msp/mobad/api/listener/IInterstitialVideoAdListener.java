package com.heytap.msp.mobad.api.listener;

/**
 * Stand-in for the OPPO ad SDK (not the real SDK): a listener of its ads.
 */
public interface IInterstitialVideoAdListener {
    void onVideoPlayComplete();

    void onAdReady();

    void onAdClose();

    void onAdShow();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdClick();
}
