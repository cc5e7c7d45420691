/*
 * Reads the config asset once in onCreate into two statics, platformInfo and BaseAd.configJson,
 * which the rest of the app reads later. It also holds the main activity that an activity
 * registers with setMainActivity. When the file is missing or malformed, the error is only logged
 * and both statics stay null. Every JSONUtils read of them then falls back to its default.
 */
package com.lansara.core;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.util.Log;

import com.lansara.core.ads.BaseAd;
import com.lansara.core.utils.JSONUtils;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Loads sc_config.json from the assets at process start: platform_info and ad_config.
 */
public class ScApp extends Application {
    private static final String TAG = "ScApp";
    private static final String CONFIG_FILE = "sc_config.json";

    private static JSONObject platformInfo;
    private static Activity mainActivity;

    @Override
    public void onCreate() {
        super.onCreate();

        try (InputStream in = getAssets().open(CONFIG_FILE)) {
            // The \\A delimiter makes next() return the whole stream as one token. An empty file
            // makes next() throw, and the catch logs that.
            JSONObject config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            platformInfo = JSONUtils.getJSONObject(config, "platform_info", null);
            BaseAd.configJson = JSONUtils.getJSONObject(config, "ad_config", null);
        } catch (Exception ex) {
            Log.e(TAG, "load " + CONFIG_FILE + " err:" + ex);
        }
    }

    public static JSONObject getPlatformInfo() {
        return platformInfo;
    }

    public static boolean isDebug() {
        return JSONUtils.getBoolean(platformInfo, "debug", false);
    }

    public static Activity getMainActivity() {
        return mainActivity;
    }

    public static void setMainActivity(Activity activity) {
        mainActivity = activity;
    }

    public static boolean isLandscape() {
        return mainActivity != null
                && mainActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
