/*
 * UMConfigure setup with the resource app key and PLATFORM as the channel, plus start and exit
 * reporting through MobclickAgent.
 */
package com.lansara.shancunity.utils;

import android.content.Context;

import com.lansara.shancunity.R;
import com.lansara.shancunity.ShancApp;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UmengUtil {
    public static void initUMeng(Context context) {
        // Reads ShancApp.PLATFORM, so call this after ShancApp.onCreate has set it; the null last
        // argument is the push secret.
        UMConfigure.init(context, context.getString(R.string.umeng_appkey), ShancApp.PLATFORM,
                UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    public static void onAppStart(Context context) {
        MobclickAgent.onEvent(context, "app_start");
    }

    public static void onAppExit(Context context) {
        MobclickAgent.onKillProcess(context);
    }
}
