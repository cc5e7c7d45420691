/*
 * Holds the single BaseGamePlatform built by reflection from the platform's game.GameCenter and
 * forwards each game-centre call to it. initGame separately builds a fresh game.GameInit on each
 * call. initGameCenter runs initGame before the game centre's own init.
 */
package com.lansara.shancunity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.lansara.core.game.BaseGamePlatform;
import com.lansara.core.game.inter.BaseGameInit;
import com.lansara.core.game.inter.UnityGameCallback;

/**
 * The game centre calls of the game and of ShancActivity, on the platform's game.GameCenter.
 */
public class UnityGameHelper {
    private static final String TAG = "UnityGameHelper";

    /**
     * Created on the first getGamePlatform call and kept for the process.
     */
    private static BaseGamePlatform gamePlatform;

    /**
     * Returns null when the class can't be made. Nothing is stored then, so the next call retries.
     */
    static BaseGamePlatform getGamePlatform(Activity activity) {
        if (gamePlatform == null) {
            try {
                gamePlatform = (BaseGamePlatform) ShancApp.getPlatformClass("game.GameCenter").newInstance();
            } catch (Exception ex) {
                Log.e(TAG, "GameCenter err:" + ex);
                return null;
            }
        }
        // Only the first activity is stored; later calls with other activities don't replace it.
        if (gamePlatform.getContext() == null) {
            gamePlatform.setContext(activity);
        }
        return gamePlatform;
    }

    /**
     * Starts the platform's game SDK; its GameInit inits at most once, after privacy is agreed.
     */
    static void initGame(Activity activity) {
        // A missing class makes newInstance throw, so the error is only logged.
        try {
            ((BaseGameInit) ShancApp.getPlatformClass("game.GameInit").newInstance()).init(activity);
        } catch (Exception ex) {
            Log.e(TAG, "GameInit err:" + ex);
        }
    }

    public static void initGameCenter(Activity activity) {
        initGame(activity);
        // Runs after initGame, with no callback given to the game centre's init.
        getGamePlatform(activity).init(activity, null);
    }

    /**
     * This and the methods below are plain pass-throughs to the shared instance.
     */
    public static void checkUpdate(Activity activity, UnityGameCallback callback) {
        getGamePlatform(activity).checkUpdate(callback);
    }

    public static void login(Activity activity, UnityGameCallback callback) {
        getGamePlatform(activity).login(callback);
    }

    public static void onPause(Activity activity, UnityGameCallback callback) {
        getGamePlatform(activity).onPause(callback);
    }

    public static void onResume(Activity activity, UnityGameCallback callback) {
        getGamePlatform(activity).onResume(callback);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        getGamePlatform(activity).onActivityResult(requestCode, resultCode, data);
    }

    public static void moreGame(Activity activity, UnityGameCallback callback) {
        getGamePlatform(activity).moreGame(callback);
    }

    public static void checkGameEnable(Activity activity, UnityGameCallback callback) {
        getGamePlatform(activity).checkGameEnable(callback);
    }
}
