/*
 * Purchase results; UnityIAPHelper.init reports skip when the platform has no iap.Trader.
 */
package com.lansara.core.iap.inter;

public interface UnityIAPCallback {
    void onUnityIapSuccess(String result);

    void onUnityIapFail(int code, String msg);

    void onUnityIapSkip();
}
