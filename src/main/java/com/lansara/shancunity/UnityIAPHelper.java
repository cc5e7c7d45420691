/*
 * Finds the platform's iap.Trader by name and calls its static getInstance and then init by
 * reflection, reporting through the given callback.
 */
package com.lansara.shancunity;

import android.app.Activity;

import com.lansara.core.iap.inter.UnityIAPCallback;

/**
 * In-app purchases through the platform's iap.Trader, with the contract that
 * ShancActivity.onActivityResult uses: static getInstance() and init(Activity, UnityIAPCallback).
 */
public class UnityIAPHelper {
    private static final UnityIAPHelper instance = new UnityIAPHelper();

    public static UnityIAPHelper getInstance() {
        return instance;
    }

    public void init(Activity activity, UnityIAPCallback callback) {
        Class<?> classType = ShancApp.getPlatformClass("iap.Trader");
        if (classType == null) {
            // A platform without a trader reports skip instead of failure.
            callback.onUnityIapSkip();
            return;
        }
        try {
            Object trader = classType.getMethod("getInstance").invoke(null);
            classType.getMethod("init", Activity.class, UnityIAPCallback.class).invoke(trader, activity, callback);
        } catch (Exception ex) {
            // Missing methods, access errors and exceptions thrown inside init, which arrive
            // wrapped, all become failure -1 with the exception text.
            callback.onUnityIapFail(-1, ex.toString());
        }
    }
}
