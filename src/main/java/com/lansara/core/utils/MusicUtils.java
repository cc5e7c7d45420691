/*
 * Keeps one static MediaPlayer for background music. init replaces any player with a new looping
 * one from an asset and starts it. playBGM and pauseBGM toggle it by its playing state, and
 * releaseBGM frees it.
 */
package com.lansara.core.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * The looping background music, from an asset.
 */
public class MusicUtils {
    private static final String TAG = "MusicUtils";
    private static MediaPlayer mediaPlayer;

    public static void init(Context context, String bgm) {
        // Frees the previous track first, so calling init twice leaves a single player.
        releaseBGM();
        try (AssetFileDescriptor afd = context.getAssets().openFd(bgm)) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.setLooping(true);
            // prepare blocks until the data is ready; start on an unprepared player would throw.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception ex) {
            Log.e(TAG, "init bgm " + bgm + " err:" + ex);
            // Frees a player made before the failure and leaves the field null, so the other
            // methods then do nothing.
            releaseBGM();
        }
    }

    public static void playBGM() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public static void pauseBGM() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public static void releaseBGM() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
