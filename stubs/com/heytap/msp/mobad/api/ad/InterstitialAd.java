package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.app.Dialog;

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
        showDialog("插屏广告 ");
    }

    /**
     * The ad's dialog once ready, else null.
     */
    Dialog showDialog(String label) {
        if (!isReady) {
            return null;
        }
        isReady = false;
        Dialog dialog = AdViews.showDialog(activity, label + adId, () -> listener.onAdClick(), () -> listener.onAdClose());
        listener.onAdShow();
        return dialog;
    }
}
