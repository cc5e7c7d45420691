package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

/**
 * Stand-in for the OPPO ad SDK (not the real SDK): an interstitial, shown as a dialog once ready.
 */
public class InterstitialAd {
    private final Activity activity;
    private final String adId;
    private IInterstitialAdListener listener;
    private boolean isReady;

    public InterstitialAd(Activity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdViews.fetch(adId, code -> listener.onAdFailed(code, "no fill"), () -> {
            isReady = true;
            listener.onAdReady();
        });
    }

    public void showAd() {
        if (isReady) {
            isReady = false;
            AdViews.showDialog(activity, "插屏广告 " + adId, () -> listener.onAdClick(), () -> listener.onAdClose());
            listener.onAdShow();
        }
    }
}
