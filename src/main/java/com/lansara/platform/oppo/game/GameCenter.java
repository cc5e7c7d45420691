/*
 * Connects the shared game-platform base to the game-center SDK (GameCenterSDK). init only stores
 * the activity as context. login, onExit, checkUpdate, verifyAge and moreGame each forward to the
 * SDK with an anonymous callback. login, onExit and verifyAge read getContext(), so they rely on
 * init having set it first. login runs verifyAge after either result of the SDK login. verifyAge
 * and onExit can end the game: they call MobAdManager.exit and then AppUtil.exitGameProcess.
 */
package com.lansara.platform.oppo.game;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import com.lansara.core.game.BaseGamePlatform;
import com.lansara.core.game.inter.UnityGameCallback;
import com.lansara.core.utils.DialogLoader;
import com.lansara.core.utils.Utils;
import com.heytap.msp.mobad.api.MobAdManager;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.util.AppUtil;

public class GameCenter extends BaseGamePlatform {
    private static final String TAG = GameCenter.class.getSimpleName();

    @Override
    public void init(Activity mainActivity, final UnityGameCallback unityGameCallback) {
        // Kept as the context that the SDK calls, toasts and dialogs in the other methods use.
        this.setContext(mainActivity);

        if (unityGameCallback != null) {
            // Reports success at once without touching the SDK, since SDK setup is done by
            // GameInit.init.
            unityGameCallback.onSuccess("ok");
        }
    }

    @Override
    public void login(final UnityGameCallback unityGameCallback) {
        // The callback passed to login is not called on either path; the result only shows a debug
        // toast and starts the age check.
        GameCenterSDK.getInstance().doLogin(this.getContext(), new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                Utils.showToastDebug(getContext(), "登录成功");

                // The age check's outcome goes to callbacks that do nothing, so its only visible
                // effects are its own toasts, dialogs and process exit.
                GameCenter.this.verifyAge(new UnityGameCallback() {
                    @Override
                    public void onSuccess(String message) {

                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }
                });
            }

            @Override
            public void onFailure(String result, int code) {
                Utils.showToastDebug(getContext(), "登录失败");

                // The age check also runs when login fails, so its dialog and exit can still
                // happen.
                GameCenter.this.verifyAge(new UnityGameCallback() {
                    @Override
                    public void onSuccess(String message) {

                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }
                });
            }
        });
    }

    @Override
    public void onExit(final UnityGameCallback unityGameCallback) {
        GameCenterSDK.getInstance().onExit(this.getContext(), new GameExitCallback() {

            @Override
            public void exitGame() {
                // Ads are shut down first, then Unity hears "ok", then the process ends. The
                // callback therefore fires before the process is gone.
                MobAdManager.getInstance().exit(getContext());

                if (unityGameCallback != null) {
                    unityGameCallback.onSuccess("ok");
                }

                AppUtil.exitGameProcess(getContext());
            }
        });
    }

    @Override
    public void checkUpdate(UnityGameCallback unityGameCallback) {
        // Only logs the newest version code or the error; the passed callback is never used.
        GameCenterSDK.getInstance().getNewestVersionCode(new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "checkUpdate onSuccess:" + result);
            }

            @Override
            public void onFailure(String result, int code) {
                Log.e(TAG, "checkUpdate err:" + code + "-" + result);
            }
        });
    }

    @Override
    public void verifyAge(final UnityGameCallback unityGameCallback) {
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {//防沉迷接口
            @Override
            public void onSuccess(String ageId) {
                /*
                参数ageId为实名时玩家的年龄值
                1、小于18周岁，提示未成年并退出游戏
                2、不小于18周岁表示已成年，可以正常游戏
                 */
                try {
                    // A null or non-numeric ageId throws here and ends in the catch below. For
                    // example "17" takes the minor branch and "18" the adult branch.
                    int age = Integer.parseInt(ageId);
                    //已实名且未达到18周岁
                    if (age < 18) {
                        // A minor gets two calls on the callback: "ok_but" now, and onFailure with
                        // code 0 once the dialog button is tapped, just before the process exits.
                        unityGameCallback.onSuccess("ok_but");

                        String title = "温馨提示";
                        String message = "您还未成年，不能继续进行游戏。";
                        String buttonText = "我知道了";
                        DialogLoader.getInstance().showTipDialog(getContext(), title, message, buttonText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                unityGameCallback.onFailure(0, "已实名但未成年，请开始处理防沉迷");

                                // Same shutdown order as onExit: ads exit first, then the game
                                // process.
                                MobAdManager.getInstance().exit(getContext());
                                AppUtil.exitGameProcess(getContext());
                            }
                        });
                    } else {
                        //已实名且已成年
                        Utils.showToastDebug(getContext(), "已实名且已成年，尽情玩游戏吧~");
                        unityGameCallback.onSuccess("ok");
                    }
                } catch (Exception e) {
                    Log.e(TAG, "verifyAge exception:" + e);
                    // The try covers the whole branch, so an exception from the dialog or a
                    // callback also lands here and is reported with code 1.
                    unityGameCallback.onFailure(1, "err");
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                /*
                1、1012表示可以继续游戏
                2、1013表示防沉迷获取失败，需要处理退出游戏
                 */
                if (code == 1012) {
                    Utils.showToastDebug(getContext(), "还可以继续玩游戏");
                    unityGameCallback.onSuccess("ok_continue");
                } else if (code == 1013) {
                    Utils.showToastDebug(getContext(), "防沉迷获取失败，请处理退出游戏");
                    // Failure is reported right away with code 1, and again with code 0 when the
                    // dialog button is tapped before exit.
                    unityGameCallback.onFailure(1, "RESULT_CODE_VERIFIED_FAILED_AND_STOP_GAME");

                    String title = "温馨提示";
                    String message = "防沉迷获取失败，请退出重新启动。";
                    String buttonText = "我知道了";
                    DialogLoader.getInstance().showTipDialog(getContext(), title, message, buttonText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            unityGameCallback.onFailure(0, "防沉迷获取失败，请退出重新启动。");

                            MobAdManager.getInstance().exit(getContext());
                            AppUtil.exitGameProcess(getContext());
                        }
                    });
                }
            }
        });
    }

    @Override
    public void moreGame(UnityGameCallback unityGameCallback) {
        //点击更多游戏跳转活动页面
        GameCenterSDK.getInstance().jumpLeisureSubject();
    }

    @Override
    public void checkGameEnable(UnityGameCallback unityGameCallback) {
        // Always reports that the game is enabled, with no SDK call.
        if (unityGameCallback != null) {
            unityGameCallback.onSuccess("ok");
        }
    }
}
