/*
 * Application that adds the platform name from resources to ScApp's config load, starts the
 * platform's ad SDK, and resolves platform classes by name.
 */
package com.lansara.shancunity;

import android.util.Log;

import com.lansara.core.ScApp;
import com.lansara.core.ads.inter.BaseAdInit;

public class ShancApp extends ScApp {
    private static final String TAG = "ShancApp";

    public static String PLATFORM;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set after super.onCreate; a getPlatformClass call before this line would build names
        // containing "null".
        PLATFORM = getString(R.string.sc_platform);

        try {
            ((BaseAdInit) getPlatformClass("ads.AdInit").newInstance()).init(this);
        } catch (Exception ex) {
            Log.e(TAG, "AdInit err:" + ex);
        }
    }

    /**
     * The platform's class com.lansara.platform.PLATFORM.subName, or null when it has none.
     */
    public static Class<?> getPlatformClass(String subName) {
        // With PLATFORM x and subName ads.Banner this is com.lansara.platform.x.ads.Banner.
        String className = "com.lansara.platform." + PLATFORM + "." + subName;
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            Log.w(TAG, className + " not found");
            return null;
        }
    }
}
