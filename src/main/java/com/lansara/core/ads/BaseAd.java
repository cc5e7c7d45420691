package com.lansara.core.ads;

import com.lansara.core.ScApp;

import org.json.JSONObject;

/**
 * The ad_config of sc_config.json, config id -> entry, and whether ads may show now.
 */
public class BaseAd {
    public static JSONObject configJson;

    public interface OnPreloadSuccess {
        void onSuccess(String configId);
    }

    /**
     * True once a main activity is set and not finishing.
     */
    public static boolean isAdCanShow() {
        return ScApp.getMainActivity() != null && !ScApp.getMainActivity().isFinishing();
    }
}
