/*
 * Initializes the ad SDK with the app_id read from the platform info JSON, passing the app's debug
 * flag. A missing or empty app_id logs an error and skips initialization, so later ad loads run
 * against an SDK that was never initialized.
 */
package com.lansara.platform.oppo.ads;

import android.content.Context;
import android.util.Log;

import com.lansara.core.ScApp;
import com.lansara.core.ads.inter.BaseAdInit;
import com.lansara.core.utils.JSONUtils;
import com.lansara.core.utils.StringUtils;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;

public class AdInit implements BaseAdInit {
    private static final String TAG = AdInit.class.getSimpleName();

    @Override
    public void init(Context context) {
        String app_id = JSONUtils.getString(ScApp.getPlatformInfo(), "app_id", null);

        if (StringUtils.isEmpty(app_id)) {
            Log.e(TAG, "PlatformInfo app_id not set.");
            return;
        }

        InitParams info = new InitParams.Builder()
                .setDebug(ScApp.isDebug())
                .build();

        MobAdManager.getInstance().init(context, app_id, info);
    }
}
