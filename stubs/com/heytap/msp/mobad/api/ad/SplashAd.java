package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

/**
 * Stand-in for the OPPO ad SDK (not the real SDK): a splash over the activity, fetched at once; it shows for AdViews.PLAY_MS, or until
 * its close button, then is dismissed.
 */
public class SplashAd {
    private final ISplashAdListener listener;
    private View adView;
    private boolean isDestroyed;

    public SplashAd(Activity activity, String adId, ISplashAdListener listener, SplashAdParams params) {
        this.listener = listener;
        AdViews.fetch(adId, code -> listener.onAdFailed(code, "no fill"), () -> {
            adView = AdViews.create(activity, "开屏广告 " + adId, () -> listener.onAdClick(), this::dismiss);
            activity.addContentView(adView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdShow();
            AdViews.post(this::dismiss, AdViews.PLAY_MS);
        });
    }

    private void dismiss() {
        if (isDestroyed || adView.getParent() == null) {
            return;
        }
        ((ViewGroup) adView.getParent()).removeView(adView);
        listener.onAdDismissed();
    }

    public void destroyAd() {
        isDestroyed = true;
    }
}
