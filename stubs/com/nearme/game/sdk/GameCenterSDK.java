package com.nearme.game.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;

/**
 * Stand-in for the OPPO game SDK (not the real SDK). Login works only after init; the age check needs a login (else 1013) and answers
 * 1012, not verified, unless a test has set the verified age.
 */
public class GameCenterSDK {
    private static final String TAG = "GameCenterSDK";
    public static final int CODE_NOT_INIT = 1010;
    public static final int CODE_NOT_VERIFIED = 1012;
    public static final int CODE_VERIFY_FAILED = 1013;

    private static final GameCenterSDK instance = new GameCenterSDK();
    private static Context appContext;
    private static String verifiedAge;
    private boolean isLogin;

    public static void init(String appSecret, Context context) {
        Log.i(TAG, "init");
        appContext = context.getApplicationContext();
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    /**
     * For tests: the age that the real-name check answers.
     */
    public static void setVerifiedAge(String age) {
        verifiedAge = age;
    }

    public void doLogin(Context context, ApiCallback callback) {
        isLogin = appContext != null;
        if (isLogin) {
            callback.onSuccess("login ok");
        } else {
            callback.onFailure("sdk not init", CODE_NOT_INIT);
        }
    }

    public void doGetVerifiedInfo(ApiCallback callback) {
        if (!isLogin) {
            callback.onFailure("not login", CODE_VERIFY_FAILED);
        } else if (verifiedAge == null) {
            callback.onFailure("not verified", CODE_NOT_VERIFIED);
        } else {
            callback.onSuccess(verifiedAge);
        }
    }

    /**
     * The player confirms at once.
     */
    public void onExit(Context context, GameExitCallback callback) {
        callback.exitGame();
    }

    public void getNewestVersionCode(ApiCallback callback) {
        if (appContext == null) {
            callback.onFailure("sdk not init", CODE_NOT_INIT);
            return;
        }
        try {
            callback.onSuccess(String.valueOf(appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), 0).versionCode));
        } catch (PackageManager.NameNotFoundException ex) {
            callback.onFailure(ex.toString(), CODE_NOT_INIT);
        }
    }

    public void jumpLeisureSubject() {
        Log.i(TAG, "jumpLeisureSubject: the game centre's leisure page");
    }
}
