/*
 * Sets up the game-center SDK one time, with the app_secret taken from the platform info. It
 * returns without setup when handed an Application context, when already set up, when privacy has
 * not been accepted, or when the secret is empty. Only a completed GameCenterSDK.init sets the
 * flag, so after any early return a later call tries again.
 */
package com.lansara.platform.oppo.game;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.lansara.core.ScApp;
import com.lansara.core.game.inter.BaseGameInit;
import com.lansara.core.utils.JSONUtils;
import com.lansara.core.utils.PrivacyUtil;
import com.lansara.core.utils.StringUtils;
import com.nearme.game.sdk.GameCenterSDK;

public class GameInit implements BaseGameInit {
    private static final String TAG = GameInit.class.getSimpleName();
    /**
     * Static, so it is shared by every GameInit instance for the life of the process.
     */
    private static boolean isInit = false;

    @Override
    public void init(Context context) {
        if (context instanceof Application) {
            Log.w(TAG, "oppo gameCenter can not init in application.");
            return;
        }
        if (isInit) {
            Log.d(TAG, "is already Init.");
            return;
        }
        //检查隐私是否检查
        if (!PrivacyUtil.isPrivacyChecked(context)) {
            Log.w(TAG, "Privacy is not Check.....");
            return;
        } else {
            Log.d(TAG, "Privacy is Checked.....");
        }
        String appSecret = JSONUtils.getString(ScApp.getPlatformInfo(), "app_secret", null);
        if (StringUtils.isEmpty(appSecret)) {
            Log.e(TAG, "PlatformInfo app_secret not set.");
            return;
        }
        GameCenterSDK.init(appSecret, context);
        isInit = true;
    }
}
