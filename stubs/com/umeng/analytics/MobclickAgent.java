package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

/**
 * Stand-in for the Umeng analytics SDK (not the real SDK): events are logged, not sent, and
 * only after UMConfigure.init.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId) {
        if (UMConfigure.isInit()) {
            Log.i(TAG, "onEvent " + eventId);
        } else {
            Log.w(TAG, "not init, event dropped: " + eventId);
        }
    }

    public static void onKillProcess(Context context) {
        Log.i(TAG, "onKillProcess");
    }
}
