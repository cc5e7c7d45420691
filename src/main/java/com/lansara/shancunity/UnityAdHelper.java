/*
 * Single entry point for the game's ad calls. Each config id maps to one BaseAdPlatform, created
 * by reflection from the entry's type on first use and then cached. showAd gives that instance the
 * entry's ad_id and the caller's callback before each show, so later events go to the latest
 * caller.
 */
package com.lansara.shancunity;

import android.util.Log;

import com.lansara.core.ads.BaseAd;
import com.lansara.core.ads.BaseAdPlatform;
import com.lansara.core.ads.inter.UnityAdCallback;
import com.lansara.core.utils.JSONUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad calls of the game, by config id: the entry's type names the platform's ad class, ad_id
 * its id. One platform ad instance per config id.
 */
public class UnityAdHelper {
    private static final String TAG = "UnityAdHelper";
    public static final int ERR_NO_AD = -2;

    private static final UnityAdHelper instance = new UnityAdHelper();

    private final Map<String, BaseAdPlatform> adPlatforms = new HashMap<>();

    public static UnityAdHelper getInstance() {
        return instance;
    }

    private BaseAdPlatform getAdPlatform(String configId) {
        BaseAdPlatform adPlatform = adPlatforms.get(configId);
        JSONObject adConfig = JSONUtils.getJSONObject(BaseAd.configJson, configId, null);
        // An instance is made only while the entry exists; a cached one is reused without checking
        // the entry again.
        if (adPlatform == null && adConfig != null) {
            try {
                adPlatform = (BaseAdPlatform) ShancApp.getPlatformClass(
                        "ads." + JSONUtils.getString(adConfig, "type", "")).newInstance();
            } catch (Exception ex) {
                Log.e(TAG, configId + " has no platform ad: " + ex);
                return null;
            }
            // Set before caching so that getAdParam and getCacheAd find this entry.
            adPlatform.configId = configId;
            adPlatforms.put(configId, adPlatform);
        }
        return adPlatform;
    }

    /**
     * Null when the entry or its ad_id is missing.
     */
    private String getAdId(String configId) {
        return JSONUtils.getString(JSONUtils.getJSONObject(BaseAd.configJson, configId, null), "ad_id", null);
    }

    public void preloadAds(String configId, BaseAd.OnPreloadSuccess onPreloadSuccess) {
        BaseAdPlatform adPlatform = getAdPlatform(configId);
        if (adPlatform != null) {
            adPlatform.handlePreload(getAdId(configId), 1, onPreloadSuccess);
        }
    }

    public void showAd(String configId, UnityAdCallback callback) {
        Log.i(TAG, "showAd " + configId);
        BaseAdPlatform adPlatform = getAdPlatform(configId);
        if (adPlatform == null) {
            Log.e(TAG, "no ad for config id " + configId);
            callback.onUnityAdError(ERR_NO_AD);
            return;
        }
        // Replaces the id and callback on every show, so a shared instance reports to the latest
        // caller.
        adPlatform.init(getAdId(configId), callback);
        adPlatform.show();
    }

    public void hideAd(String configId) {
        BaseAdPlatform adPlatform = getAdPlatform(configId);
        if (adPlatform != null) {
            adPlatform.hideAd();
        }
    }
}
