package com.nearme.game.sdk.common.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the OPPO game SDK (not the real SDK): ends the game by finishing its activity.
 */
public class AppUtil {
    public static void exitGameProcess(Context context) {
        Log.i("AppUtil", "exitGameProcess");
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
