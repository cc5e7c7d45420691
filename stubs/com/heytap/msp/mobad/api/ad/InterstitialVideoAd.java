package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.app.Dialog;

import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

/**
 * Stand-in for the OPPO ad SDK (not the real SDK): an interstitial video, shown as a dialog once ready; it plays for AdViews.PLAY_MS.
 */
public class InterstitialVideoAd {
    private final Activity activity;
    private final String adId;
    private final IInterstitialVideoAdListener listener;
    private boolean isReady;

    public InterstitialVideoAd(Activity activity, String adId, IInterstitialVideoAdListener listener) {
        this.activity = activity;
        this.adId = adId;
        this.listener = listener;
    }

    public void loadAd() {
        AdViews.fetch(adId, code -> listener.onAdFailed(code, "no fill"), () -> {
            isReady = true;
            listener.onAdReady();
        });
    }

    public void showAd() {
        if (!isReady) {
            return;
        }
        isReady = false;
        Dialog dialog = AdViews.showDialog(activity, "插屏视频广告 " + adId, () -> listener.onAdClick(), () -> listener.onAdClose());
        listener.onAdShow();
        AdViews.post(() -> {
            if (dialog.isShowing()) {
                listener.onVideoPlayComplete();
            }
        }, AdViews.PLAY_MS);
    }
}
