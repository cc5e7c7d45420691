/*
 * Adds the advice layout as an extra content view covering the activity. A delayed main-thread
 * task then takes out the frame found by its id and calls back.
 */
package com.lansara.shancunity.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lansara.shancunity.R;

/**
 * Shows the health game advice over the game for some seconds, then removes it.
 */
public class HealthGameAdviceUtil {

    public interface FinishCallBack {
        void onFinish();
    }

    public static void healthGameAdvice(final Activity activity, int adviceSec, final FinishCallBack callBack) {
        // Inflated with no parent, so the layout's root params are dropped and match-parent params
        // are given below.
        View adviceView = activity.getLayoutInflater().inflate(R.layout.frame_health_game_advice, null);
        activity.addContentView(adviceView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The main looper runs the removal on the UI thread. adviceSec 3 gives 3000 ms, and the
        // long multiply keeps large values from overflowing int.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            View frame = activity.findViewById(R.id.sc_health_game_advice_frame_id);
            // When the frame is already gone the removal is skipped, but onFinish still runs.
            if (frame != null) {
                ((ViewGroup) frame.getParent()).removeView(frame);
            }
            callBack.onFinish();
        }, adviceSec * 1000L);
    }
}
