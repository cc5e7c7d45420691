/*
 * Adapts the SDK's rewarded video ad to the BaseAdPlatform contract. init builds the RewardVideoAd
 * on the main activity with this object as its listener, and loadAd requests an ad. The listener
 * callbacks then turn SDK events into the onUnityAd notifications. A successful load plays the
 * video at once, so no separate show step exists. Status text goes to the log and to a debug toast
 * through printStatusMsg.
 */
package com.lansara.platform.oppo.ads;

import android.util.Log;

import com.lansara.core.ScApp;
import com.lansara.core.ads.BaseAd;
import com.lansara.core.ads.BaseAdPlatform;
import com.lansara.core.ads.inter.UnityAdCallback;
import com.lansara.core.utils.StringUtils;
import com.lansara.core.utils.Utils;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class Reward extends BaseAdPlatform implements IRewardVideoAdListener {

    private static final String TAG = "Reward";

    /**
     * Created in init, so loadAd, playVideo and destroyVideo must be called after init or they
     * throw a NullPointerException.
     */
    private RewardVideoAd mRewardVideoAd;

    @Override
    protected boolean initParams() {
        if (StringUtils.isEmpty(adId)) {
            Log.e(TAG, "AD ID is empty, can not load ad.");
            return false;
        }

        return true;
    }

    @Override
    public void init(String adId, UnityAdCallback callback) {
        // super.init runs first because the constructor below reads this.adId, which the base
        // class sets.
        super.init(adId, callback);

        /*
         * 初始化视频广告
         * 媒体可以调用如下代码进行实现激励视频代码位初始化
         **/
        mRewardVideoAd = new RewardVideoAd(ScApp.getMainActivity(), this.adId, this);
        printStatusMsg("初始化视频广告.");
    }

    @Override
    public void handlePreload(String adId, int count, BaseAd.OnPreloadSuccess onPreloadSuccess) {
        Log.d(TAG, "预加载没有做，后续需要优化");
    }

    @Override
    public void loadAd() {
        // The only request parameter is a fetch timeout of 3000, the same value Splash uses for
        // its fetch timeout.
        RewardVideoAdParams videoAdParams = new RewardVideoAdParams.Builder()
                .setFetchTimeout(3000)
                .build();

        mRewardVideoAd.loadAd(videoAdParams); // 加载广告
        printStatusMsg("请求加载视频广告.");
    }


    private void playVideo() {
        // The ready check means a load success that arrives before the video is ready shows
        // nothing, and no error is reported for it.
        if (mRewardVideoAd.isReady()) {
            mRewardVideoAd.showAd();
            printStatusMsg("播放视频广告.");
        }
    }

    private void destroyVideo() {
        mRewardVideoAd.destroyAd();
        printStatusMsg("释放视频广告资源.");
    }

    private void printStatusMsg(String statusMsg) {
        if (statusMsg != null) {
            Log.d(TAG, statusMsg);
            Utils.showToastDebug(ScApp.getMainActivity(), statusMsg);
        }
    }


    @Override
    public void onAdSuccess() {
        // Playback starts before the loaded notification is sent, so the Unity side learns of the
        // load when the show has already been requested.
        playVideo();
        onUnityAdLoaded();
        printStatusMsg("请求视频广告成功.");
    }

    @Override
    public void onAdFailed(String s) {
        Utils.showToast(ScApp.getMainActivity(), "暂无视频，请稍候再试。");
        // This failure carries no code from the SDK, so the fixed code 1002 is reported.
        onUnityAdError(1002);
    }

    @Override
    public void onAdFailed(int code, String message) {
        Utils.showToast(ScApp.getMainActivity(), "暂无视频，请稍候再试。");
        onUnityAdError(code);
        printStatusMsg("请求视频广告失败. code:" + code + ",msg:" + message);
    }

    @Override
    public void onVideoPlayStart() {
        printStatusMsg("视频开始播放.");
    }

    @Override
    public void onVideoPlayComplete() {
        printStatusMsg("视频广告播放完成.");
    }

    @Override
    public void onVideoPlayError(String s) {
        Utils.showToast(ScApp.getMainActivity(), "暂无视频，请稍候再试。");
        // Playback errors use the fixed code 10001, which keeps them apart from load failures
        // reported with the SDK's own code.
        onUnityAdError(10001);
        printStatusMsg("视频播放错误，错误信息=" + s);
    }

    @Override
    public void onVideoPlayClose(long playTime) {
        // Closing the video is reported as a skip; a reward that was earned is reported on its own
        // through onReward.
        onUnityAdSkip();
        printStatusMsg("视频广告被关闭，当前播放进度 = " + playTime + " 秒");
    }

    @Override
    public void onAdClick(long playTime) {
        onUnityAdClick();
        printStatusMsg("视频广告被点击，当前播放进度 = " + playTime + " 秒");
    }

    @Override
    public void onLandingPageOpen() {
        printStatusMsg("视频广告落地页打开.");
    }

    @Override
    public void onLandingPageClose() {
        // The dismissed notification is tied to the landing page closing, not to the video
        // closing.
        onUnityAdDismissed();
        printStatusMsg("视频广告落地页关闭.");
    }

    /**
     * Every reward callback counts as completion, whatever arguments the SDK passes.
     */
    @Override
    public void onReward(Object... objects) {
        onUnityAdComplete();
        printStatusMsg("给用户发放奖励.");
    }
}
