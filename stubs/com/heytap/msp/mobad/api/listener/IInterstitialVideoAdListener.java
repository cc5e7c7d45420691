package com.heytap.msp.mobad.api.listener;

/**
 * Stand-in for the OPPO ad SDK (not the real SDK): a listener of its ads.
 */
public interface IInterstitialVideoAdListener extends IInterstitialAdListener {
    void onVideoPlayComplete();
}
