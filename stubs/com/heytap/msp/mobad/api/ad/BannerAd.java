package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

/**
 * Stand-in for the OPPO ad SDK (not the real SDK): a banner; its view shows once filled, and its close button removes it.
 */
public class BannerAd {
    private final String adId;
    private final View adView;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String adId) {
        this.adId = adId;
        adView = AdViews.create(activity, "横幅广告 " + adId, () -> listener.onAdClick(), () -> {
            destroyAd();
            listener.onAdClose();
        });
        adView.setVisibility(View.GONE);
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return adView;
    }

    /**
     * Unlike the real SDK, which downloads a banner creative, this stub only asks
     * MobAdManager.checkFill and then reveals its local label view.
     */
    public void loadAd() {
        AdViews.fetch(adId, code -> listener.onAdFailed(code, "no fill"), () -> {
            adView.setVisibility(View.VISIBLE);
            listener.onAdReady();
            listener.onAdShow();
        });
    }

    public void destroyAd() {
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
