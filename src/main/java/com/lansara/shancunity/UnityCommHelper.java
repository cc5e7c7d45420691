/*
 * Game-wide commands; exitGame hands the exit to the platform's game centre with a callback that
 * only logs the outcome.
 */
package com.lansara.shancunity;

import android.util.Log;

import com.lansara.core.game.inter.UnityGameCallback;

public class UnityCommHelper {
    private static final String TAG = "UnityCommHelper";

    /**
     * Leaves through the game platform's exit.
     */
    public static void exitGame() {
        // The main activity registered in ScApp becomes the context only if the game centre has
        // none yet.
        UnityGameHelper.getGamePlatform(ShancApp.getMainActivity()).onExit(new UnityGameCallback() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "exitGame " + result);
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e(TAG, "exitGame err:" + code + "-" + msg);
            }
        });
    }
}
