package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.app.Dialog;

import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

/**
 * Stand-in for the OPPO ad SDK (not the real SDK): an interstitial video, shown as a dialog once ready; it plays for AdViews.PLAY_MS.
 */
public class InterstitialVideoAd extends InterstitialAd {
    private final IInterstitialVideoAdListener videoListener;

    public InterstitialVideoAd(Activity activity, String adId, IInterstitialVideoAdListener listener) {
        super(activity, adId);
        setAdListener(listener);
        videoListener = listener;
    }

    @Override
    public void showAd() {
        Dialog dialog = showDialog("插屏视频广告 ");
        if (dialog != null) {
            AdViews.post(() -> {
                if (dialog.isShowing()) {
                    videoListener.onVideoPlayComplete();
                }
            }, AdViews.PLAY_MS);
        }
    }
}
