package com.heytap.msp.mobad.api.listener;

/**
 * Stand-in for the OPPO ad SDK (not the real SDK): a listener of its ads.
 */
public interface ISplashAdListener {
    void onAdDismissed();

    void onAdShow(String adSource);

    void onAdShow();

    void onAdFailed(int code, String msg);

    void onAdFailed(String msg);

    void onAdClick();
}
