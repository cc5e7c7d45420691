/*
 * Base of a platform's game.GameCenter, which UnityGameHelper creates once and calls for each
 * game-centre request. Results go to the UnityGameCallback passed to each call. Subclasses must
 * implement init and the six requests, while pause, resume and activity results have defaults.
 */
package com.lansara.core.game;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.lansara.core.game.inter.UnityGameCallback;

/**
 * A channel's game centre: login, age check, exit, update check and the game's own calls.
 */
public abstract class BaseGamePlatform {
    private static final String TAG = "BaseGamePlatform";

    /**
     * Set by UnityGameHelper only while it is still null, so it stays the first activity that
     * asked.
     */
    private Activity context;

    public Activity getContext() {
        return context;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public abstract void init(Activity mainActivity, UnityGameCallback unityGameCallback);

    public abstract void login(UnityGameCallback unityGameCallback);

    public abstract void onExit(UnityGameCallback unityGameCallback);

    public abstract void checkUpdate(UnityGameCallback unityGameCallback);

    public abstract void verifyAge(UnityGameCallback unityGameCallback);

    public abstract void moreGame(UnityGameCallback unityGameCallback);

    public abstract void checkGameEnable(UnityGameCallback unityGameCallback);

    /**
     * By default pause and resume succeed at once with "ok"; a null callback is skipped.
     */
    public void onPause(UnityGameCallback unityGameCallback) {
        if (unityGameCallback != null) {
            unityGameCallback.onSuccess("ok");
        }
    }

    public void onResume(UnityGameCallback unityGameCallback) {
        if (unityGameCallback != null) {
            unityGameCallback.onSuccess("ok");
        }
    }

    /**
     * The default only logs the codes and ignores the data.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult requestCode=" + requestCode + ", resultCode=" + resultCode);
    }
}
