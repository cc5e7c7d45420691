/*
 * Loads one native ad per request, builds a view for its creative type, and overlays it in a
 * RelativeLayout on the main activity's decor view. The layout is placed by the configured
 * position and, in landscape, sized to a share of the screen. The call path is loadAd, then
 * onAdSuccess with the first returned item, then showAd, which builds the container and wires the
 * close and interaction listeners. windowLayout and the container are shared by showAd,
 * setListener and closeNativeAd, so a close depends on an earlier show. User closes are counted
 * across instances and stop further loads past a limit.
 */
package com.lansara.platform.oppo.ads;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lansara.core.ScApp;
import com.lansara.core.ads.BaseAd;
import com.lansara.core.ads.BaseAdPlatform;
import com.lansara.core.ads.enums.EnumAdPosition;
import com.lansara.core.ads.inter.UnityAdCallback;
import com.lansara.core.utils.StringUtils;
import com.lansara.core.utils.Utils;
import com.lansara.platform.oppo.R;
import com.lansara.platform.oppo.ads.enums.EnumOppoNativeClosable;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;
import java.util.Random;

public class Native extends BaseAdPlatform implements INativeAdvanceLoadListener {
    private static final String TAG = "Native";

    /**
     * Static and never reset here, so closes from every Native instance count together; this
     * counter is separate from the banner's.
     */
    private static int userCloseCount = 0; //用户关闭数
    private int closeMax = 5;   //可关闭最大数
    private String position; //显示位置
    private String closable; //是否可以关闭
    /**
     * Used only in landscape, and only when between 1 and 100; the default of 0 keeps full width.
     */
    private int showPercent;    //横屏时展示比例，百分百

    private NativeAdvanceAd mNativeAdvanceAd;
    private INativeAdvanceData mINativeAdData;
    private NativeAdvanceContainer nativeAdvanceContainer;

    private ViewGroup windowLayout;
    private RelativeLayout nativeFrame;

    /**
     * The image loader is a process-wide singleton, so it is given the default configuration only
     * if it has not been initialized already.
     */
    @Override
    public void init(String adId, UnityAdCallback callback) {
        super.init(adId, callback);

        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(ScApp.getMainActivity()));
        }
    }

    @Override
    protected boolean initParams() {
        if (StringUtils.isEmpty(adId)) {
            Log.e(TAG, "AD ID is empty, can not load ad.");
            return false;
        }
        position = getAdParam("position", EnumAdPosition.bottom.name());
        closable = getAdParam("closable", EnumOppoNativeClosable.show_and_close.name());
        showPercent = getAdParam("show_percent", 0);
        closeMax = getAdParam("close_max_times", 5);
        return true;
    }

    @Override
    public void handlePreload(String adId, int count, BaseAd.OnPreloadSuccess onPreloadSuccess) {
        //原生不做预加载缓存
        Log.d(TAG, "预加载没有做，后续需要优化");
    }

    /**
     * Same strict check as the banner: with the default limit of 5, loads stop only once the count
     * reaches 6.
     */
    @Override
    public void loadAd() {
        if (userCloseCount > closeMax) {
            Log.w(TAG, "用户关闭超过" + closeMax + "次，不再显示Native");
            return;
        }

        if (nativeAdvanceContainer != null) {
            nativeAdvanceContainer.destroyDrawingCache();
        }

        // The data is cleared together with the old ad, so showAd cannot show stale data if the
        // new load fails.
        if (mNativeAdvanceAd != null) {
            mNativeAdvanceAd.destroyAd();
            //销毁时把 data 数据置空
            mINativeAdData = null;
        }

        mNativeAdvanceAd = new NativeAdvanceAd(ScApp.getMainActivity(), adId, this);
        mNativeAdvanceAd.loadAd();
    }

    /**
     * Called from onAdSuccess after mINativeAdData is set. It returns early if the data is missing
     * or no longer valid.
     */
    public void showAd() {
        if (null == mINativeAdData || !mINativeAdData.isAdValid()) {
            Log.e(TAG, "nativeAdData is null or invalid.");
            return;
        }

        windowLayout = (ViewGroup) ScApp.getMainActivity().getWindow().getDecorView();
        // The decor view's own layout params are reused for the frame that is added below.
        ViewGroup.LayoutParams windowLayoutParams = windowLayout.getLayoutParams();

        nativeFrame = new RelativeLayout(ScApp.getMainActivity());
        nativeFrame.setId(R.id.oppo_native_ad_frame_id);

        //横屏时设置百分比
        int percentWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        // Example: on a 1920x1080 landscape screen with show_percent 50, max is 1920 and the width
        // is 960 px. Portrait always uses full width.
        if (ScApp.isLandscape()) {
            if (showPercent > 0 && showPercent <= 100) {
                int[] wh = Utils.getScreenWH(ScApp.getMainActivity());
                int max = Math.max(wh[0], wh[1]);
                percentWidth = max * showPercent / 100;
            }
        }

        // Draws an index from 1 to length-1, so the first constant is never chosen. Overwriting
        // position fixes that pick for later shows on this instance.
        if (EnumAdPosition.random.name().equals(position)) {
            Random r = new Random();
            position = EnumAdPosition.values()[r.nextInt(EnumAdPosition.values().length - 1) + 1].name();
        }

        if (EnumAdPosition.center.name().equals(position)) {
            nativeFrame.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        } else if (EnumAdPosition.top.name().equals(position)) {
            nativeFrame.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        } else {
            nativeFrame.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        }

        // Unsupported creative types log an error and leave no container.
        createNativeView(nativeFrame);

        // Catches the case where no container was built for this data.
        if (null == nativeAdvanceContainer) {
            Log.e(TAG, "Native advance container is null.");
            return;
        }

        nativeAdvanceContainer.setLayoutParams(new ViewGroup.LayoutParams(percentWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Posted because views must be changed on the UI thread. The old frame is removed by id
        // first, so only one native frame is shown at a time.
        ScApp.getMainActivity().runOnUiThread(() -> {
            //添加前检查一下是否显示过
            View preFrame = windowLayout.findViewById(R.id.oppo_native_ad_frame_id);
            if (null != preFrame) {
                windowLayout.removeView(preFrame);
            }

            nativeFrame.addView(nativeAdvanceContainer);
            windowLayout.addView(nativeFrame, windowLayoutParams);

        });

        // Runs right after the post, so the listeners may be attached before the container is on
        // screen.
        setListener();
    }

    private int getWidth() {
        DisplayMetrics displayMetrics = ScApp.getMainActivity().getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    /**
     * Sets the container field instead of returning it. The default case sets it to null, and the
     * check in showAd then stops the show.
     */
    private void createNativeView(ViewGroup parent) {
        int creativeType = mINativeAdData.getCreativeType();
        switch (creativeType) {
            case 6://大图
                nativeAdvanceContainer = NativeViewFactory.create640X320AdView(mINativeAdData, parent);
                break;
            case 13://视频
                nativeAdvanceContainer = NativeViewFactory.createVideoAdView(mINativeAdData, parent);
                break;
            case 8: //组图
                nativeAdvanceContainer = NativeViewFactory.createGroup320X210AdView(mINativeAdData, parent);
                break;
            case 3:
                nativeAdvanceContainer = NativeViewFactory.create512x512AdView(mINativeAdData, parent);
                break;
            case 7:
                nativeAdvanceContainer = NativeViewFactory.create320x210AdView(mINativeAdData, parent);
                break;

            default:
                Log.e(TAG, "not support creativeType=" + creativeType);
                nativeAdvanceContainer = null;
        }
    }

    /**
     * With show_and_jump, any tap on the container clicks the click_bn view, then closes the ad
     * and counts it as a user close. Otherwise only a close_iv view closes the ad; if the layout
     * has no close_iv, the user cannot close it.
     */
    private void setListener() {
        if (EnumOppoNativeClosable.show_and_jump.name().equals(closable)) {
            nativeAdvanceContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nativeAdvanceContainer.findViewById(R.id.click_bn) != null) {
                        nativeAdvanceContainer.findViewById(R.id.click_bn).performClick();
                        userCloseCount++;
                        closeNativeAd();
                    }
                }
            });
        } else {
            if (nativeAdvanceContainer.findViewById(R.id.close_iv) != null) {
                nativeAdvanceContainer.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        userCloseCount++;
                        closeNativeAd();
                    }
                });
            }
        }


        // SDK show events map to the Unity loaded callback, so loaded is reported when the ad is
        // displayed, not when it is fetched.
        mINativeAdData.setInteractListener(new INativeAdvanceInteractListener() {

            @Override
            public void onClick() {
                Log.d(TAG, "原生广告点击");
                onUnityAdClick();
            }

            @Override
            public void onShow() {
                Log.d(TAG, "原生广告展示");
                onUnityAdLoaded();
            }

            @Override
            public void onError(int ret, String msg) {
                Log.d(TAG, "原生广告出错，ret:" + ret + ",msg:" + msg);
                onUnityAdError(ret);
            }
        });

    }

    /**
     * Uses the windowLayout captured in showAd, so it must only run after a show. It ends by
     * reporting a dismissal.
     */
    private void closeNativeAd() {
        Log.d(TAG, "closeNativeAd start");
        //释放与广告相关资源
        if (mINativeAdData != null) {
            mINativeAdData.release();
        }

        if (nativeAdvanceContainer != null) {
            Log.d(TAG, "closeNativeAd nativeAdvanceContainer destroy");
            nativeAdvanceContainer.destroyDrawingCache();
        }

        //移除原生广告视图
        View preFrame = windowLayout.findViewById(R.id.oppo_native_ad_frame_id);
        if (null != preFrame) {
            Log.d(TAG, "closeNativeAd windowLayout.removeView(preFrame)");
            windowLayout.removeView(preFrame);
        }

        onUnityAdDismissed();
    }

    /**
     * A null or empty list does nothing: no view is shown and no callback reaches Unity.
     */
    @Override
    public void onAdSuccess(List<INativeAdvanceData> list) {
        if (list != null && list.size() > 0) {
            mINativeAdData = list.get(0);
            //原生广告不缓存到本地，每次加载都重走广告加载流程
            showAd();
            Utils.showToastDebug(ScApp.getMainActivity(), "加载原生广告成功");
        }
    }

    @Override
    public void onAdFailed(int code, String msg) {
        onUnityAdError(code);
        Utils.showToastDebug(ScApp.getMainActivity(), "加载原生广告失败,错误码：" + code + ",msg:" + msg);
    }

    /**
     * Unlike closeNativeAd, it re-reads the decor view, works without a prior show, does not count
     * a close and reports no dismissal.
     */
    @Override
    public void hideAd() {
        ScApp.getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "hideAd start");
                if (mINativeAdData != null) {
                    mINativeAdData.release();
                }

                if (nativeAdvanceContainer != null) {
                    Log.d(TAG, "hideAd globalNativeAd destroy");
                    nativeAdvanceContainer.destroyDrawingCache();
                }

                ViewGroup windowLayout = (ViewGroup) ScApp.getMainActivity().getWindow().getDecorView();
                View preFrame = windowLayout.findViewById(R.id.oppo_native_ad_frame_id);
                if (preFrame != null) {
                    Log.d(TAG, "closeNativeAd windowLayout.removeView(preFrame)");
                    windowLayout.removeView(preFrame);
                }
            }
        });
    }

}
