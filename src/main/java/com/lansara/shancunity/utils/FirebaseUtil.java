/*
 * Logs the app_start and app_exit analytics events to Firebase Analytics with no event parameters.
 */
package com.lansara.shancunity.utils;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseUtil {
    public static void onAppStart(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("app_start", null);
    }

    public static void onAppExit(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("app_exit", null);
    }
}
