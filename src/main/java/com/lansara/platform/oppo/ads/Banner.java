/*
 * Loads a banner ad, wraps its view in a transparent full-width frame placed by the configured
 * position, and attaches that frame to the main activity's decor view. Each loadAd builds a new
 * BannerAd, replaces any frame left by an earlier load, and offers the ad to the shared queue so
 * hideAd can later fetch and destroy it. SDK listener events are forwarded to the Unity callbacks.
 * User closes are counted across all instances, and banners stop loading once that count passes a
 * limit.
 */
package com.lansara.platform.oppo.ads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lansara.core.ScApp;
import com.lansara.core.ads.BaseAd;
import com.lansara.core.ads.BaseAdPlatform;
import com.lansara.core.ads.enums.EnumAdPosition;
import com.lansara.core.ads.queue.AdItem;
import com.lansara.core.ads.queue.AdQueueManager;
import com.lansara.core.utils.StringUtils;
import com.lansara.platform.oppo.R;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

import java.util.Random;

public class Banner extends BaseAdPlatform implements IBannerAdListener {
    private static final String TAG = Banner.class.getSimpleName();
    private BannerAd mBannerAd;

    /**
     * Static, so the count is shared by every Banner instance for the life of the process and is
     * never reset here.
     */
    private static int userCloseCount = 0; //用户关闭数
    private int closeMax = 5;   //可关闭最大数
    private String position; //显示位置

    /**
     * Returns false without reading params when adId is empty; otherwise position defaults to
     * bottom and the close limit defaults to 5.
     */
    @Override
    protected boolean initParams() {
        if (StringUtils.isEmpty(adId)) {
            Log.e(TAG, "AD ID is empty, can not load ad.");
            return false;
        }
        position = getAdParam("position", EnumAdPosition.bottom.name());
        closeMax = getAdParam("close_max_times", 5);
        return true;
    }


    @Override
    public void handlePreload(String adId, int count, BaseAd.OnPreloadSuccess onPreloadSuccess) {
        Log.d(TAG, "Nothing to do");
    }

    @Override
    public void loadAd() {
        // Strict greater-than: with close_max_times 5, loads keep running after the fifth close
        // and stop only once the count reaches 6.
        if (userCloseCount > closeMax) {
            Log.w(TAG, "用户关闭超过" + closeMax + "次，不再显示Banner");
            return;
        }

        initBannerAd();
        mBannerAd.loadAd();
    }

    /**
     * The frame and its layout params are built on the calling thread; only attaching them to the
     * window is posted to the UI thread. If the SDK returns no view, nothing is attached, but the
     * ad is still queued.
     */
    private void initBannerAd() {
        mBannerAd = new BannerAd(ScApp.getMainActivity(), adId);
        mBannerAd.setAdListener(this);
        View adView = mBannerAd.getAdView();
        if (adView != null) {
            ViewGroup windowLayout = (ViewGroup) ScApp.getMainActivity().getWindow().getDecorView();

            FrameLayout frameLayout = new FrameLayout(ScApp.getMainActivity());
            frameLayout.setId(R.id.oppo_banner_ad_frame_id);
            frameLayout.setBackground(new ColorDrawable(Color.TRANSPARENT));
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Picks an index from 1 to length-1, so the first constant is never chosen. The pick
            // overwrites position, so later loads on this instance keep the same position.
            if (EnumAdPosition.random.name().equals(position)) {
                Random r = new Random();
                position = EnumAdPosition.values()[r.nextInt(EnumAdPosition.values().length - 1) + 1].name();
            }

            if (EnumAdPosition.center.name().equals(position)) {
                frameLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            } else if (EnumAdPosition.top.name().equals(position)) {
                frameLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            } else {
                frameLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            }
            frameLayout.setLayoutParams(frameLayoutParams);

            // Removing the old frame by the shared id keeps at most one banner frame on the
            // window, even across instances.
            ScApp.getMainActivity().runOnUiThread(() -> {
                //添加前检查一下是否显示过
                View preFrame = windowLayout.findViewById(R.id.oppo_banner_ad_frame_id);
                if (null != preFrame) {
                    windowLayout.removeView(preFrame);
                }

                frameLayout.addView(adView);
                windowLayout.addView(frameLayout);
            });
        }

        //把Banner加入缓存队列
        AdItem adItem = new AdItem(adId, 1, mBannerAd, System.currentTimeMillis() + 3 * 60 * 60 * 1000L);
        // The entry expires at now plus 3*60*60*1000 = 10,800,000 ms, which is three hours.
        AdQueueManager.offer(configId, adItem);
    }

    @Override
    public void hideAd() {
        // Runs on the UI thread because it removes a view from the decor view. It destroys
        // whatever ad getCacheAd returns, which is not necessarily the current mBannerAd.
        ScApp.getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "hideAd start");
                BannerAd globalBannerAd = (BannerAd) getCacheAd();
                if (globalBannerAd != null) {
                    globalBannerAd.destroyAd();
                }

                ViewGroup windowLayout = (ViewGroup) ScApp.getMainActivity().getWindow().getDecorView();
                View preFrame = windowLayout.findViewById(R.id.oppo_banner_ad_frame_id);
                if (preFrame != null) {
                    Log.d(TAG, "closeNativeAd windowLayout.removeView(preFrame)");
                    windowLayout.removeView(preFrame);
                }
            }
        });
    }

    @Override
    public void onAdReady() {
        Log.d(TAG, "banner is ready.");
    }

    /**
     * Every SDK close counts toward the shared limit checked in loadAd.
     */
    @Override
    public void onAdClose() {
        Log.d(TAG, "banner is close.");
        userCloseCount++;
        onUnityAdDismissed();

    }

    @Override
    public void onAdShow() {
        Log.d(TAG, "banner is show.");
        onUnityAdLoaded();
    }

    @Override
    public void onAdFailed(String s) {
        Log.e(TAG, "banner is failed: " + s);
        // Dropping the reference leaves the queued entry in place. This string-only variant has no
        // SDK code, so it reports the fixed code 1001.
        mBannerAd = null;
        onUnityAdError(1001);
    }

    @Override
    public void onAdFailed(int i, String s) {
        Log.e(TAG, "banner is failed: " + s);
        mBannerAd = null;
        onUnityAdError(i);
    }

    @Override
    public void onAdClick() {
        Log.d(TAG, "banner is clicked.");
        onUnityAdClick();
    }
}
