/*
 * Shows a splash ad in a host activity and then hands over through goMainActivity. init prepares a
 * full-screen, cutout-aware window and the layout. On API 23 and later, loadAd first requests
 * runtime permissions, and the permission result initializes the ad SDK with the platform app_id
 * before fetching. Load failures, a missing app_id, denied permissions and an SDK init failure all
 * go straight to the main activity. The dismissal path goes through next, which shares the
 * mCanJump flag with onPause and onResume so the jump waits until the activity is in the
 * foreground.
 */
package com.lansara.platform.oppo.ads;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

import com.lansara.core.ScApp;
import com.lansara.core.ads.BaseAd;
import com.lansara.core.ads.BaseAdSplash;
import com.lansara.core.ads.inter.UnityAdCallback;
import com.lansara.core.utils.JSONUtils;
import com.lansara.core.utils.StringUtils;
import com.lansara.platform.oppo.R;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

import java.util.ArrayList;
import java.util.List;

public class Splash extends BaseAdSplash implements ISplashAdListener {

    private static final String TAG = "Splash";

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; any
     * other code there leads straight to the main activity.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    private static final int FETCH_TIME_OUT = 3000;

    private SplashAd mSplashAd;

    // 未授权的权限列表
    private List<String> mNeedRequestPMSList = new ArrayList<>();

    /**
     * Set by onResume and cleared by onPause; next uses it to tell whether the activity is in the
     * foreground when the ad ends.
     */
    private boolean mCanJump = false;

    @Override
    public void init(Activity activity, String adId, UnityAdCallback callback) {

        // On API 28 and later the window may draw into the short-edge display cutout, so the
        // splash fills notched screens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }

        // Stored before super.init and setContentView because fetchSplashAd and the permission
        // checks use this activity later.
        splashActivity = activity;
        if (StringUtils.isEmpty(adId)) {
            // An empty id is replaced with the default splash id, so initParams later finds a
            // non-empty adId.
            adId = "sc_default_splash";
        }
        super.init(adId, callback);

        activity.setContentView(R.layout.activity_splash);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                //SYSTEM_UI_FLAG_HIDE_NAVIGATION 隐藏虚拟导航键
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                // 粘性式：隐藏导航栏后用户从屏幕边缘调出系统条，系统条自动隐藏
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                // SYSTEM_UI_FLAG_FULLSCREEN 隐藏状态栏
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // On API 29 and later, disabling force dark keeps the system from recoloring the splash
        // layout in dark mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ViewGroup viewGroup = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            viewGroup.setForceDarkAllowed(false);
        }
    }

    @Override
    protected boolean initParams() {
        if (StringUtils.isEmpty(adId)) {
            Log.e(TAG, "AD ID is empty, can not load ad.");
            return false;
        }

        return true;
    }

    @Override
    public void handlePreload(String adId, int count, BaseAd.OnPreloadSuccess onPreloadSuccess) {
        Log.d(TAG, "Nothing to do");
    }

    @Override
    public void loadAd() {
        // LOLLIPOP_MR1 is API 22, so runtime permission checks run only on API 23 and later, where
        // they exist.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkAndRequestPermissions();
        } else {
            fetchSplashAd();
        }
    }

    /**
     * 拉取开屏广告。
     */
    private void fetchSplashAd() {
        try {
            SplashAdParams splashAdParams = new SplashAdParams.Builder()
                    .setFetchTimeout(FETCH_TIME_OUT)
                    .setShowPreLoadPage(false)
                    .build();

            // No separate load call is made after construction; the outcome arrives through this
            // class's ISplashAdListener callbacks.
            mSplashAd = new SplashAd(splashActivity, adId, this, splashAdParams);
        } catch (Exception exception) {
            Log.w(TAG, "", exception);
            goMainActivity();

        }
    }


    /**
     * Collects every permission not yet granted and requests them in one dialog; if none are
     * missing, the ad is fetched right away.
     */
    private void checkAndRequestPermissions() {

        // READ_PHONE_STATE 6.0以上才显式声明的权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ActivityCompat.checkSelfPermission(splashActivity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (ActivityCompat.checkSelfPermission(splashActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (ActivityCompat.checkSelfPermission(splashActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // When nothing is missing, the ad is fetched directly, and the SDK init in
        // onRequestPermissionsResult does not run on this path.
        if (mNeedRequestPMSList.size() == 0) {
            fetchSplashAd();
        } else {
            String[] temp = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(temp);
            ActivityCompat.requestPermissions(splashActivity, temp, REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // Only READ_PHONE_STATE decides the outcome, so a denial of storage or location still
            // leads to a fetch.
            if (hasNecessaryPMSGranted()) {
                String appId = JSONUtils.getString(ScApp.getPlatformInfo(), "app_id", null);
                if (StringUtils.isEmpty(appId)) {
                    Log.e(TAG, "PlatformInfo app_id not set.");
                    goMainActivity();
                } else {
                    InitParams initParams = new InitParams.Builder().setDebug(ScApp.isDebug()).build();
                    // fetchSplashAd is called right after init is issued rather than from
                    // onSuccess; only onFailed leaves for the main activity.
                    MobAdManager.getInstance().init(splashActivity, appId, initParams, new IInitListener() {
                        @Override
                        public void onSuccess() {
                            Log.d(TAG, "IInitListener onSuccess");
                        }

                        @Override
                        public void onFailed(final String msgFailed) {
                            Log.d(TAG, "IInitListener onFailed");
                            goMainActivity();
                        }
                    });
                    fetchSplashAd();
                }
            } else {
                goMainActivity();
            }
        } else {
            goMainActivity();
        }
    }

    // 检查必须权限是否已经授权
    private boolean hasNecessaryPMSGranted() {
        // On API 29 and later no permission is treated as required, which matches READ_PHONE_STATE
        // being requested only below Q.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        } else {
            return ActivityCompat.checkSelfPermission(
                    splashActivity,
                    Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Jumps on the second call and only arms the flag on the first. For example, if the ad is
     * dismissed while a landing page has the activity paused, onPause has cleared the flag, next
     * sets it, and the following onResume sees it set and calls next, which then jumps.
     */
    private void next() {
        if (mCanJump) {
            goMainActivity();
        } else {
            mCanJump = true;
        }
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop do nothing");
    }

    @Override
    public void onRestart() {
        Log.d(TAG, "onRestart do nothing");
    }

    @Override
    public void onDestroy() {
        // mSplashAd stays null when the fetch was never reached or its construction threw.
        if (mSplashAd != null) {
            mSplashAd.destroyAd();
        }
    }

    @Override
    public void onPause() {
        mCanJump = false;
    }

    /**
     * A pending dismissal (flag already set) is completed here; the flag is then set again so that
     * a dismissal while in the foreground jumps at once.
     */
    @Override
    public void onResume() {
        if (mCanJump) {
            next();
        }
        mCanJump = true;
    }

    @Override
    public void onAdDismissed() {
        Log.d(TAG, "onAdDismissed");
        // The Unity side is told about the dismissal at once, even when the jump itself waits for
        // onResume.
        onUnityAdDismissed();
        next();
    }

    @Override
    public void onAdShow(String adSource) {
        Log.d(TAG, "onAdShow:" + adSource);
        onUnityAdLoaded();
    }

    @Override
    public void onAdShow() {
        Log.d(TAG, "onAdShow");
        onUnityAdLoaded();
    }

    @Override
    public void onAdFailed(int code, String message) {
        Log.e(TAG, "onAdFailed code:" + code + ",msg:" + message);
        onUnityAdError(code);
        // A failed load skips the mCanJump handshake and leaves at once.
        goMainActivity();
    }

    @Override
    public void onAdFailed(String msg) {
        // A failure without a code reports -1 and leaves the same way.
        onAdFailed(-1, msg);
    }

    @Override
    public void onAdClick() {
        Log.d(TAG, "onAdClick");
        onUnityAdClick();
    }
}
