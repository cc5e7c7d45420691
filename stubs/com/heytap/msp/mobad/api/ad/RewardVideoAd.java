package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

/**
 * Stand-in for the OPPO ad SDK (not the real SDK): a rewarded video, shown as a dialog; playing AdViews.PLAY_MS earns the reward, and a
 * click opens and closes the landing page.
 */
public class RewardVideoAd {
    private final Activity activity;
    private final String adId;
    private final IRewardVideoAdListener listener;
    private boolean isReady;
    private Dialog dialog;
    private long startTime;

    public RewardVideoAd(Activity activity, String adId, IRewardVideoAdListener listener) {
        this.activity = activity;
        this.adId = adId;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        AdViews.fetch(adId, code -> listener.onAdFailed(code, "no fill"), () -> {
            isReady = true;
            listener.onAdSuccess();
        });
    }

    public boolean isReady() {
        return isReady;
    }

    private long playTime() {
        return (SystemClock.uptimeMillis() - startTime) / 1000;
    }

    public void showAd() {
        isReady = false;
        startTime = SystemClock.uptimeMillis();
        // The real SDK opens a landing page on click and reports its close when the user comes
        // back, but this stub opens no page and calls onLandingPageOpen and onLandingPageClose
        // back to back.
        dialog = AdViews.showDialog(activity, "激励视频广告 " + adId, () -> {
            listener.onAdClick(playTime());
            listener.onLandingPageOpen();
            listener.onLandingPageClose();
        }, () -> listener.onVideoPlayClose(playTime()));
        listener.onVideoPlayStart();
        final Dialog playing = dialog;
        AdViews.post(() -> {
            if (playing.isShowing()) {
                listener.onVideoPlayComplete();
                listener.onReward();
            }
        }, AdViews.PLAY_MS);
    }

    public void destroyAd() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
