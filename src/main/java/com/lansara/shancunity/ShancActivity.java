/*
 * Unity host activity that ties analytics, game center, in-app purchase, ads and background music
 * to the lifecycle. onCreate starts analytics and the optional health-advice screen. That screen
 * leads to initMainActivity, either at once or when the advice finishes. initMainActivity
 * registers the activity, logs in, sets up purchases, preloads every configured ad and starts
 * repeating ad timers. The timers run on mHandler and read isActivityActive, which onPause and
 * onResume switch. Purchase results are passed on by reflection, other activity results go to
 * UnityGameHelper, and Back goes to UnityCommHelper.exitGame.
 */
package com.lansara.shancunity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.lansara.core.ScApp;
import com.lansara.core.ads.BaseAd;
import com.lansara.core.ads.inter.UnityAdCallback;
import com.lansara.core.game.inter.UnityGameCallback;
import com.lansara.core.iap.BaseIAPPlatform;
import com.lansara.core.iap.inter.UnityIAPCallback;
import com.lansara.core.utils.JSONUtils;
import com.lansara.core.utils.MusicUtils;
import com.lansara.core.utils.StringUtils;
import com.lansara.shancunity.utils.FirebaseUtil;
import com.lansara.shancunity.utils.HealthGameAdviceUtil;
import com.lansara.shancunity.utils.TenjinUtil;
import com.lansara.shancunity.utils.UmengUtil;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Iterator;

import org.json.JSONObject;

public class ShancActivity extends UnityPlayerActivity {
    private static final String TAG = "ShancActivity";

    /**
     * Makes initAdsLoop return at once after its first call, so timers are not started twice for
     * one activity.
     */
    private boolean isLooping = false;
    private static final String HEALTH_ADVICE_SEC = "health_advice_second";
    /**
     * Starts true, is cleared in onPause and set again in onResume. Queued ad runs read it and
     * post a retry 5 s later while the activity is paused.
     */
    private boolean isActivityActive = true;
    /**
     * Created with the activity, so ad runs execute on that thread; onDestroy removes every
     * message it holds.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UmengUtil.initUMeng(this);
        // Game center, purchase and ad setup are done in initMainActivity, which is reached from
        // here either directly or after the advice finishes.
        this.checkHealthAdvice();

        //检查更新
        UnityGameHelper.checkUpdate(this, new UnityGameCallback() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e(TAG, "check update err:" + code + "-" + msg);
            }
        });
        UmengUtil.onAppStart(this);
        FirebaseUtil.onAppStart(this);

        //Tenjin初始化
        TenjinUtil.init(this);

        // An empty or missing "bgm" leaves music uninitialised.
        String bgm = JSONUtils.getString(ScApp.getPlatformInfo(), "bgm", "");
        if (!StringUtils.isEmpty(bgm)) {
            MusicUtils.init(this, bgm);
        }
    }

    private void checkHealthAdvice() {
        // A missing key gives 0, and any value of 0 or below skips the advice. For example 3 shows
        // the advice with 3 passed as its seconds.
        final int healthAdviceSec = JSONUtils.getInt(ShancApp.getPlatformInfo(), HEALTH_ADVICE_SEC, 0);
        if (healthAdviceSec > 0) {
            this.healthGameAdvice(healthAdviceSec);
        } else {
            this.initMainActivity();
        }
    }

    private void healthGameAdvice(int adviceSec) {
        try {
            HealthGameAdviceUtil.healthGameAdvice(this, adviceSec, new HealthGameAdviceUtil.FinishCallBack() {
                @Override
                public void onFinish() {
                    ShancActivity.this.initMainActivity();
                }
            });
        } catch (Exception ex) {
            // If the advice cannot be shown, setup still continues so the game is not left without
            // login, purchases or ads.
            Log.e(TAG, "healthGameAdvice err:" + ex.toString());
            this.initMainActivity();
        }
    }

    private void initMainActivity() {
        // Registered first, before game center, purchases and ads start below.
        ShancApp.setMainActivity(this);

        //游戏中心初始化
        UnityGameHelper.initGameCenter(this);
        //游戏中心登录
        UnityGameHelper.login(ShancActivity.this, new UnityGameCallback() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "login success");
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e(TAG, "login onFailure code=" + code + ", msg=" + msg);
            }
        });

        //内购初始化
        UnityIAPHelper.getInstance().init(this, new UnityIAPCallback() {
            @Override
            public void onUnityIapSuccess(String result) {
                Log.i(TAG, "UnityIAPHelper.init success");
            }

            @Override
            public void onUnityIapFail(int code, String msg) {
                Log.e(TAG, "UnityIAPHelper.init fail: " + code + "--" + msg);
            }

            @Override
            public void onUnityIapSkip() {

            }
        });

        //预加载广告
        this.preloadAds();
        //循环广告
        this.initAdsLoop();
    }

    private void preloadAds() {
        Log.i(TAG, "ShancActivity.preloadAds start............");

        // With no ad config nothing is preloaded; each key of configJson is an ad config id.
        if (BaseAd.configJson == null) {
            Log.e(TAG, "BaseAd.configJson is null.");
            return;
        }

        Iterator<String> it = BaseAd.configJson.keys();
        while (it.hasNext()) {
            final String configId = it.next();
            // Preloads with a null callback, so results are not observed here.
            UnityAdHelper.getInstance().preloadAds(configId, null);
        }

        Log.i(TAG, "ShancActivity.preloadAds end！！！！！！！！！！！！！！！！！！");
    }

    private void initAdsLoop() {
        if (this.isLooping) {
            return;
        }
        this.isLooping = true;
        Log.i(TAG, "ShancActivity.initAdsLoop start............");

        if (BaseAd.configJson == null) {
            Log.e(TAG, "BaseAd.configJson is null.");
            return;
        }

        Iterator<String> it = BaseAd.configJson.keys();
        while (it.hasNext()) {
            final String configId = it.next();
            JSONObject adJsonItem = JSONUtils.getJSONObject(BaseAd.configJson, configId, null);
            // Only entries whose "loop" is true get a timer; missing entries and those without the
            // flag are skipped.
            if (adJsonItem == null || !JSONUtils.getBoolean(adJsonItem, "loop", false)) {
                continue;
            }

            // Defaults are a first show after 5 s and a repeat every 30 s. For example
            // {"loop":true,"refresh":0} shows once after 5 s and repeats only on error.
            int delay = JSONUtils.getInt(adJsonItem, "delay", 5);
            int refresh = JSONUtils.getInt(adJsonItem, "refresh", 30);

            this.handleAdsLoop(configId, delay, refresh);

            Log.i(TAG, "ShancActivity.initAdsLoop configId=" + configId
                    + ", delay=" + delay + ", refresh=" + refresh);
        }

        Log.i(TAG, "ShancActivity.initAdsLoop end！！！！！！！！！！！！！！！！！！");

    }

    private void handleAdsLoop(final String configId, int delay, final int refresh) {
        // Each call posts one run; delay is in seconds, e.g. delay 5 posts it 5000 ms later.
        // None is posted once the activity is destroyed, e.g. by an ad error that answers after it.
        if (isDestroyed()) {
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When the activity is paused or ads are blocked, the branch below reposts a retry
                // after 5 s and keeps the same refresh value, so the timer survives a pause.
                if (isActivityActive && BaseAd.isAdCanShow()) {
                    UnityAdHelper.getInstance().showAd(configId, new UnityAdCallback() {
                        @Override
                        public void onUnityAdLoaded() {

                        }

                        @Override
                        public void onUnityAdSkip() {
                        }

                        @Override
                        public void onUnityAdError(int code) {
                            // Only loops with no positive refresh retry after an error, 30 s
                            // later. A positive refresh has already been rescheduled below, so an
                            // error adds no extra run.
                            if (refresh <= 0) {
                                ShancActivity.this.handleAdsLoop(configId, 30, refresh);
                            }
                        }

                        @Override
                        public void onUnityAdPresent() {

                        }

                        @Override
                        public void onUnityAdOpen() {

                        }

                        @Override
                        public void onUnityAdComplete() {
                        }

                        @Override
                        public void onUnityAdDismissed() {

                        }

                        @Override
                        public void onUnityAdClick() {
                        }
                    });
                    // Reschedules right after showAd is called, without waiting for the ad to end.
                    // For example refresh 30 gives a run every 30 s; refresh 0 or below gives a
                    // single show.
                    if (refresh > 0) {
                        ShancActivity.this.handleAdsLoop(configId, refresh, refresh);
                    }
                } else {
                    Log.w(TAG, "handleAdsLoop can not show now, will be try again after 5s");
                    ShancActivity.this.handleAdsLoop(configId, 5, refresh);
                }
            }
        }, delay * 1000L);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Queued ad runs see this and wait instead of showing.
        this.isActivityActive = false;
        Log.i(TAG, "ShancActivity onPause");

        UnityGameHelper.onPause(this, new UnityGameCallback() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "UnityGameHelper.onPause success");
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.i(TAG, "UnityGameHelper.onPause onFailure code=" + code + ", msg=" + msg);
            }
        });

        MusicUtils.pauseBGM();
    }

    @Override
    protected void onResume() {
        super.onResume();

        this.isActivityActive = true;
        Log.i(TAG, "ShancActivity onResume");

        UnityGameHelper.onResume(this, new UnityGameCallback() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "UnityGameHelper.onResume success");
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.i(TAG, "UnityGameHelper.onResume onFailure code=" + code + ", msg=" + msg);
            }
        });

        // Reported on every resume, not only at launch.
        TenjinUtil.onAppStart(this);

        MusicUtils.playBGM();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending ad run, so no loop timer fires after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        UmengUtil.onAppExit(this);
        FirebaseUtil.onAppExit(this);
        TenjinUtil.onAppExit(this);
        MusicUtils.releaseBGM();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Purchase results are routed by reflection to
        // com.lansara.platform.<PLATFORM>.iap.Trader, e.g. PLATFORM "oppo" gives
        // com.lansara.platform.oppo.iap.Trader.
        if (requestCode == BaseIAPPlatform.IAPBuyCode) {
            //内购回调
            if (data == null) {
                // A purchase result without data is ignored and never reaches Trader.
                Log.e(TAG, "data is null");
                return;
            }

            try {
                Log.i(TAG, "onActivityResult start..................");

                String className = "com.lansara.platform." + ShancApp.PLATFORM + ".iap.Trader";
                Class<?> classType = Class.forName(className);
                // getInstance is static, so it is invoked with a null receiver.
                Object objT = classType.getMethod("getInstance").invoke(null);
                //先初始化
                classType.getMethod("init", Activity.class, UnityIAPCallback.class).invoke(objT, this, new UnityIAPCallback() {
                    @Override
                    public void onUnityIapSuccess(String result) {

                    }

                    @Override
                    public void onUnityIapFail(int code, String msg) {

                    }

                    @Override
                    public void onUnityIapSkip() {

                    }
                });
                //支付回调
                classType.getMethod("onActivityResult", int.class, int.class, Intent.class).invoke(objT, requestCode, resultCode, data);

                Log.i(TAG, "onActivityResult end.");
            } catch (Exception ex) {
                // A missing class or method, or an exception thrown inside an invoked method, is
                // logged here and the result is dropped.
                Log.e(TAG, "onActivityResult err:" + ex.toString());
            }
        } else {
            Log.i(TAG, "onActivityResult start. requestCode=" + requestCode);

            UnityGameHelper.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //android原生，exitGame这里做退出处理
            UnityCommHelper.exitGame();

            // Returning true consumes Back, so the activity's default finish does not run; exit is
            // handled by UnityCommHelper.exitGame.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
