/*
 * init must run before the event calls, which skip while tenjin is null. Start connects the SDK
 * and exit sends an app_exit event.
 */
package com.lansara.shancunity.utils;

import android.content.Context;
import android.util.Log;

import com.lansara.core.ScApp;
import com.lansara.core.utils.JSONUtils;
import com.lansara.core.utils.StringUtils;
import com.tenjin.android.TenjinSDK;

/**
 * Tenjin with platform_info's tenjin_key; without a key it does nothing.
 */
public class TenjinUtil {
    private static final String TAG = "TenjinUtil";
    private static TenjinSDK tenjin;

    public static void init(Context context) {
        String apiKey = JSONUtils.getString(ScApp.getPlatformInfo(), "tenjin_key", null);
        // A null or empty key, including one missing after a failed config load, leaves tenjin
        // null.
        if (StringUtils.isEmpty(apiKey)) {
            Log.e(TAG, "PlatformInfo tenjin_key not set.");
            return;
        }
        tenjin = TenjinSDK.getInstance(context, apiKey);
    }

    public static void onAppStart(Context context) {
        if (tenjin != null) {
            tenjin.connect();
        }
    }

    public static void onAppExit(Context context) {
        if (tenjin != null) {
            tenjin.eventWithName("app_exit");
        }
    }
}
