/*
 * Base of a platform ad for one config id. UnityAdHelper sets configId, init gives the ad id and
 * callback, and show checks the params and then calls the subclass's loadAd. Subclasses read their
 * entry through getAdParam and report SDK events through the on* forwarders.
 */
package com.lansara.core.ads;

import android.util.Log;

import com.lansara.core.ads.inter.UnityAdCallback;
import com.lansara.core.ads.queue.AdItem;
import com.lansara.core.ads.queue.AdQueueManager;
import com.lansara.core.utils.JSONUtils;

import org.json.JSONObject;

/**
 * One platform ad of one config id. The entry's keys are its params; every SDK event goes on to
 * the caller's UnityAdCallback.
 */
public abstract class BaseAdPlatform {
    private static final String TAG = "BaseAdPlatform";
    public static final int ERR_INIT_PARAMS = -1;

    protected String adId;
    public String configId;
    protected UnityAdCallback callback;
    /**
     * Null until the first show, then the cached initParams result. The check runs once per
     * instance even though init runs on every show.
     */
    private Boolean paramsOk;

    public void init(String adId, UnityAdCallback callback) {
        this.adId = adId;
        this.callback = callback;
    }

    /**
     * Checks the params on the first show and reuses the result, then loads; params that don't fit
     * end the show with an error.
     */
    public void show() {
        if (paramsOk == null) {
            paramsOk = initParams();
        }
        if (paramsOk) {
            loadAd();
        } else {
            onUnityAdError(ERR_INIT_PARAMS);
        }
    }

    protected abstract boolean initParams();

    public abstract void handlePreload(String adId, int count, BaseAd.OnPreloadSuccess onPreloadSuccess);

    public abstract void loadAd();

    public void hideAd() {
    }

    /**
     * Takes the oldest unexpired ad queued under this configId and removes it from the queue.
     * Gives null when none is left.
     */
    protected Object getCacheAd() {
        AdItem adItem = AdQueueManager.poll(configId);
        return adItem == null ? null : adItem.getAd();
    }

    /**
     * Looks the entry up on every call, so entries added to BaseAd.configJson at run time are
     * seen. While configId is unset this gives null, and every getAdParam then returns its
     * default.
     */
    private JSONObject getConfig() {
        return JSONUtils.getJSONObject(BaseAd.configJson, configId, null);
    }

    protected String getAdParam(String key, String defValue) {
        return JSONUtils.getString(getConfig(), key, defValue);
    }

    protected int getAdParam(String key, int defValue) {
        return JSONUtils.getInt(getConfig(), key, defValue);
    }

    protected boolean getAdParam(String key, boolean defValue) {
        return JSONUtils.getBoolean(getConfig(), key, defValue);
    }

    /**
     * Each forwarder always logs, but skips the call when init was given no callback.
     */
    protected void onUnityAdLoaded() {
        Log.d(TAG, adId + " onUnityAdLoaded");
        if (callback != null) {
            callback.onUnityAdLoaded();
        }
    }

    protected void onUnityAdSkip() {
        Log.d(TAG, adId + " onUnityAdSkip");
        if (callback != null) {
            callback.onUnityAdSkip();
        }
    }

    protected void onUnityAdError(int code) {
        Log.d(TAG, adId + " onUnityAdError " + code);
        if (callback != null) {
            callback.onUnityAdError(code);
        }
    }

    protected void onUnityAdPresent() {
        Log.d(TAG, adId + " onUnityAdPresent");
        if (callback != null) {
            callback.onUnityAdPresent();
        }
    }

    protected void onUnityAdComplete() {
        Log.d(TAG, adId + " onUnityAdComplete");
        if (callback != null) {
            callback.onUnityAdComplete();
        }
    }

    protected void onUnityAdDismissed() {
        Log.d(TAG, adId + " onUnityAdDismissed");
        if (callback != null) {
            callback.onUnityAdDismissed();
        }
    }

    protected void onUnityAdClick() {
        Log.d(TAG, adId + " onUnityAdClick");
        if (callback != null) {
            callback.onUnityAdClick();
        }
    }
}
