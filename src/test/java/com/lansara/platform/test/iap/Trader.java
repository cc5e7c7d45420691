package com.lansara.platform.test.iap;

import android.app.Activity;
import android.content.Intent;

import com.lansara.core.iap.inter.UnityIAPCallback;

/**
 * A platform Trader for tests: its init reports a failure, and it keeps the purchase results it is handed.
 */
public class Trader {
    private static final Trader instance = new Trader();
    public static Intent lastResult;

    public static Trader getInstance() {
        return instance;
    }

    public void init(Activity activity, UnityIAPCallback callback) {
        callback.onUnityIapFail(2, "no billing here");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        lastResult = data;
    }
}
