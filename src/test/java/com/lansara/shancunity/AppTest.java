/*
 * Base for the app's Robolectric tests. Before each test, setUpHost makes every MediaPlayer accept
 * any source and records each created player in players. Callbacks from gameCallback and
 * adCallback append short strings to events, which tests compare through the list's toString. play
 * advances the main looper's clock, logged searches ShadowLog by tag, and startMain brings
 * ShancActivity past the privacy dialog and the health advice.
 */
package com.lansara.shancunity;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.lansara.core.ads.inter.UnityAdCallback;
import com.lansara.core.game.inter.UnityGameCallback;
import com.lansara.core.utils.PrivacyUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app in Robolectric: the host decodes any sound, and callbacks are recorded in events.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Entries keep the order in which callbacks fired, e.g. "success:ok_but" then "failure:0".
     */
    protected final List<String> events = new ArrayList<>();
    /**
     * Filled by the create listener, so the last entry is always the most recently created player.
     */
    protected final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUpHost() {
        // Any data source reports a 3_600_000 ms (one hour) duration and a zero preparation delay,
        // so any sound can be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /**
     * idleFor with 0 seconds still runs tasks already due, which is how callers flush posted
     * callbacks.
     */
    protected static void play(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * True when any message logged under exactly this tag contains the text as a substring.
     */
    protected static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    /**
     * ShancActivity as it starts after the privacy dialog was agreed, past its health advice.
     */
    protected ActivityController<ShancActivity> startMain() {
        ActivityController<ShancActivity> controller = Robolectric.buildActivity(ShancActivity.class).setup();
        // The dialog is shown explicitly with an empty callback so its tv_agree view exists to be
        // clicked, which records the agreement.
        PrivacyUtil.showPrivacyDialog(controller.get(), () -> {
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        // Three seconds outlasts the default health advice; ShancActivityTest shows the main
        // activity is registered after 3 s but not after 2 s.
        play(3);
        return controller;
    }

    /**
     * Failures keep only the code, not the message, so assertions compare codes.
     */
    protected UnityGameCallback gameCallback() {
        return new UnityGameCallback() {
            @Override
            public void onSuccess(String result) {
                events.add("success:" + result);
            }

            @Override
            public void onFailure(int code, String msg) {
                events.add("failure:" + code);
            }
        };
    }

    /**
     * Each ad callback adds one word to events, with the code appended only for onUnityAdError.
     */
    protected UnityAdCallback adCallback() {
        return new UnityAdCallback() {
            @Override
            public void onUnityAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onUnityAdSkip() {
                events.add("skip");
            }

            @Override
            public void onUnityAdError(int code) {
                events.add("error:" + code);
            }

            @Override
            public void onUnityAdPresent() {
                events.add("present");
            }

            @Override
            public void onUnityAdOpen() {
                events.add("open");
            }

            @Override
            public void onUnityAdComplete() {
                events.add("complete");
            }

            @Override
            public void onUnityAdDismissed() {
                events.add("dismissed");
            }

            @Override
            public void onUnityAdClick() {
                events.add("click");
            }
        };
    }
}
