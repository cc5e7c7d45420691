/*
 * Toast and screen helpers; showToastDebug ties toasts to platform_info's debug flag through
 * ScApp.
 */
package com.lansara.core.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.lansara.core.ScApp;

public class Utils {
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastOnUiThread(final Activity activity, final String msg) {
        // Posts to the UI thread so that callers on other threads can show a toast.
        activity.runOnUiThread(() -> showToast(activity, msg));
    }

    /**
     * Shown only when platform_info sets debug.
     */
    public static void showToastDebug(Context context, String msg) {
        // False, so no toast, when the config failed to load.
        if (ScApp.isDebug()) {
            showToast(context, msg);
        }
    }

    /**
     * The screen's width and height in pixels.
     */
    public static int[] getScreenWH(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The values follow the current orientation, so width and height swap on rotation.
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
