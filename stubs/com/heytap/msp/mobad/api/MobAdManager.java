package com.heytap.msp.mobad.api;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.IInitListener;

/**
 * Stand-in for the OPPO ad SDK (not the real SDK): its entry point. Ads fill only after init with a non-empty app id, until exit.
 */
public class MobAdManager {
    private static final String TAG = "MobAdManager";
    public static final int CODE_NOT_INIT = 10001;
    public static final int CODE_NO_AD_ID = 10002;

    private static final MobAdManager instance = new MobAdManager();
    private String appId;

    public static MobAdManager getInstance() {
        return instance;
    }

    public void init(Context context, String appId, InitParams initParams) {
        this.appId = appId == null || appId.isEmpty() ? null : appId;
        Log.i(TAG, "init appId=" + appId + ", debug=" + initParams.debug);
    }

    public void init(Context context, String appId, InitParams initParams, IInitListener listener) {
        init(context, appId, initParams);
        if (this.appId != null) {
            listener.onSuccess();
        } else {
            listener.onFailed("app id is empty");
        }
    }

    public void exit(Context context) {
        Log.i(TAG, "exit");
        appId = null;
    }

    /**
     * 0 when an ad of this id can fill now, else the error code.
     */
    public int checkFill(String adId) {
        if (appId == null) {
            return CODE_NOT_INIT;
        }
        return adId == null || adId.isEmpty() ? CODE_NO_AD_ID : 0;
    }
}
