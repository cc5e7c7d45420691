/*
 * Loads a full-screen interstitial and shows it as soon as it is ready; the is_video param chooses
 * between a video ad and a static one. Each load creates a fresh SDK ad whose listener calls
 * showAd on ready, so nothing is cached and handlePreload does nothing. Listener events are
 * forwarded to the Unity callbacks. For video, a completion flag decides whether closing counts as
 * dismissed or skipped. Ads flagged as rewards also show the user a toast when loading fails.
 */
package com.lansara.platform.oppo.ads;

import android.util.Log;

import com.lansara.core.ScApp;
import com.lansara.core.ads.BaseAd;
import com.lansara.core.ads.BaseAdPlatform;
import com.lansara.core.utils.StringUtils;
import com.lansara.core.utils.Utils;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

public class Interstitial extends BaseAdPlatform {


    private static final String TAG = Interstitial.class.getSimpleName();

    /**
     * Both flags default to false when the params are absent and are read once in initParams.
     */
    private boolean isVideo;
    private boolean isReward;
    private boolean isVideoComplete;    //可能 complete 在前面，ad close 在后面
    private InterstitialVideoAd mInterstitialVideoAd;

    @Override
    protected boolean initParams() {
        if (StringUtils.isEmpty(adId)) {
            Log.e(TAG, "AD ID is empty, can not load ad.");
            return false;
        }

        isVideo = getAdParam("is_video", false);
        isReward = getAdParam("is_reward", false);

        return true;
    }

    @Override
    public void handlePreload(String adId, int count, BaseAd.OnPreloadSuccess onPreloadSuccess) {
        Log.d(TAG, "nothing to do.");
    }

    @Override
    public void loadAd() {
        if (isVideo) {
            loadVideo();
        } else {
            loadInter();
        }
    }

    /**
     * Replaces mInterstitialVideoAd on each call. The load result arrives through the listener,
     * not as a return value.
     */
    private void loadVideo() {
        mInterstitialVideoAd = new InterstitialVideoAd(ScApp.getMainActivity(), adId, new IInterstitialVideoAdListener() {
            @Override
            public void onVideoPlayComplete() {
                isVideoComplete = true; //标记播放完成
                onUnityAdComplete();
            }

            // Loading and showing are one step: a ready ad is shown at once, and the null check
            // guards the field read.
            @Override
            public void onAdReady() {
                onUnityAdLoaded();
                if (mInterstitialVideoAd != null) {
                    mInterstitialVideoAd.showAd();
                }
            }

            // Order matters: onAdShow clears the flag and onVideoPlayComplete sets it. A close
            // after full playback therefore reports dismissed, and an earlier close reports skip.
            @Override
            public void onAdClose() {
                if (isVideoComplete) {
                    onUnityAdDismissed();
                } else {
                    onUnityAdSkip();
                }
            }

            @Override
            public void onAdShow() {
                isVideoComplete = false;
                onUnityAdPresent();
            }

            @Override
            public void onAdFailed(String err) {
                Log.e(TAG, "video onAdFailed err:" + err);
                // The string-only failure carries no SDK code, so a fixed 2 is reported; the
                // static path uses 1 instead.
                onUnityAdError(2);
                if (isReward) {
                    Utils.showToastOnUiThread(ScApp.getMainActivity(), "暂无视频，请稍候再试。");
                }
            }

            @Override
            public void onAdFailed(int code, String err) {
                Log.e(TAG, "video onAdFailed err:" + code + "-" + err);
                onUnityAdError(code);
                if (isReward) {
                    Utils.showToastOnUiThread(ScApp.getMainActivity(), "暂无视频，请稍候再试。");
                }
            }

            @Override
            public void onAdClick() {
                onUnityAdClick();
            }
        });
        mInterstitialVideoAd.loadAd();
    }

    /**
     * The ad is held only in this local variable, which the listener captures so it can call
     * showAd.
     */
    private void loadInter() {
        InterstitialAd mInterstitialAd = new InterstitialAd(ScApp.getMainActivity(), adId);
        mInterstitialAd.setAdListener(new IInterstitialAdListener() {

            @Override
            public void onAdReady() {
                onUnityAdLoaded();
                mInterstitialAd.showAd();
            }

            // A static interstitial has no completion event, so closing reports complete and then
            // dismissed, in that order.
            @Override
            public void onAdClose() {
                onUnityAdComplete();
                onUnityAdDismissed();
            }

            @Override
            public void onAdShow() {
                onUnityAdPresent();
            }

            @Override
            public void onAdFailed(String err) {
                Log.e(TAG, "onAdFailed err:" + err);
                onUnityAdError(1);
                if (isReward) {
                    Utils.showToastOnUiThread(ScApp.getMainActivity(), "暂无内容，请稍候再试。");
                }
            }

            @Override
            public void onAdFailed(int code, String err) {
                Log.e(TAG, "onAdFailed err:" + code + "-" + err);
                onUnityAdError(code);
                if (isReward) {
                    Utils.showToastOnUiThread(ScApp.getMainActivity(), "暂无内容，请稍候再试。");
                }
            }

            @Override
            public void onAdClick() {
                onUnityAdClick();
            }
        });
        mInterstitialAd.loadAd();
    }
}
