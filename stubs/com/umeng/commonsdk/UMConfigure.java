package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng analytics SDK (not the real SDK): init keeps the app key; events are
 * logged, not sent.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static String appKey;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        appKey = appkey;
        Log.i("UMConfigure", "init appkey=" + appkey + ", channel=" + channel);
    }

    public static boolean isInit() {
        return appKey != null;
    }
}
