/*
 * Exercises ShancActivity in Robolectric: analytics and looping music at start, the health advice
 * timer, game centre login, IAP init per platform, lifecycle forwarding, the back key, routing of
 * activity results and two game-centre calls from the game. Most tests begin from startMain, so
 * the privacy dialog is agreed and the advice screen is gone. Checks rest on logged SDK messages,
 * recorded callback events, the newest MediaPlayer's shadow state and toasts.
 */
package com.lansara.shancunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.lansara.core.ScApp;
import com.lansara.core.iap.BaseIAPPlatform;
import com.lansara.core.iap.inter.UnityIAPCallback;
import com.lansara.core.utils.Utils;
import com.lansara.platform.test.iap.Trader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

/**
 * ShancActivity's start-up, health advice, game centre, IAP, lifecycle, back key, activity results
 * and the game's game-centre calls.
 */
public class ShancActivityTest extends AppTest {

    /**
     * The background music is taken to be the newest player, so any sound created later would
     * change what this reports.
     */
    private State bgmState() {
        return shadowOf(players.get(players.size() - 1)).getState();
    }

    /**
     * Records IAP outcomes in events, keeping only the code on failure.
     */
    private UnityIAPCallback iapCallback() {
        return new UnityIAPCallback() {
            @Override
            public void onUnityIapSuccess(String result) {
                events.add("iap success");
            }

            @Override
            public void onUnityIapFail(int code, String msg) {
                events.add("iap fail:" + code);
            }

            @Override
            public void onUnityIapSkip() {
                events.add("iap skip");
            }
        };
    }

    @Test
    public void startUpRunsAnalyticsAndLoopingBgm() {
        ActivityController<ShancActivity> main = Robolectric.buildActivity(ShancActivity.class).setup();
        // The logged Umeng key must match the app's string resource, while the Tenjin key is
        // compared literally.
        assertTrue(logged("UMConfigure", "init appkey=" + main.get().getString(R.string.umeng_appkey)));
        assertTrue(logged("MobclickAgent", "onEvent app_start"));
        assertTrue(logged("FirebaseAnalytics", "logEvent app_start"));
        assertTrue(logged("TenjinSDK", "connect SCTENJINDEMOKEY"));
        assertEquals(State.STARTED, bgmState());
        assertTrue(players.get(0).isLooping());
    }

    @Test
    public void healthAdviceCoversTheGameForItsSecondsThenInitStarts() {
        // With the default health_advice_second setting the advice frame covers the game: at 2 s
        // ScApp still has no main activity, and at 3 s the frame is removed and ScApp points at
        // this activity.
        ShancActivity activity = Robolectric.buildActivity(ShancActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.sc_health_game_advice_frame_id));
        play(2);
        assertNotEquals(activity, ScApp.getMainActivity());
        play(1);
        assertNull(activity.findViewById(R.id.sc_health_game_advice_frame_id));
        assertEquals(activity, ScApp.getMainActivity());
    }

    @Test
    public void noHealthAdviceSecondsSkipsTheScreen() throws Exception {
        // Without the setting the activity registers itself at once and no frame is added.
        ScApp.getPlatformInfo().remove("health_advice_second");
        ShancActivity activity = Robolectric.buildActivity(ShancActivity.class).setup().get();
        assertNull(activity.findViewById(R.id.sc_health_game_advice_frame_id));
        assertEquals(activity, ScApp.getMainActivity());
    }

    @Test
    public void initMainActivityStartsTheGameCentreLogsInAndChecksAge() {
        ShancActivity activity = startMain().get();
        assertEquals(activity, ScApp.getMainActivity());
        // Login hands this activity to the game platform as its context; the toast is compared
        // literally as the last one shown during start-up.
        assertEquals(activity, UnityGameHelper.getGamePlatform(activity).getContext());
        assertEquals("还可以继续玩游戏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void debugToastsShowOnlyWhenDebugIsSet() throws Exception {
        // Debug is on by default here, so the first toast shows; after debug is set false the
        // second call shows nothing and the latest toast stays "debug on".
        Utils.showToastDebug(RuntimeEnvironment.getApplication(), "debug on");
        ScApp.getPlatformInfo().put("debug", false);
        Utils.showToastDebug(RuntimeEnvironment.getApplication(), "debug off");
        assertEquals("debug on", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void iapInitSkipsWithoutATraderAndReportsAFailingOne() {
        Activity activity = startMain().get();
        // Under the default platform there is no Trader and init reports skip; with PLATFORM set
        // to "test" the helper reaches the test Trader, whose init fails with code 2.
        UnityIAPHelper.getInstance().init(activity, iapCallback());
        ShancApp.PLATFORM = "test";
        UnityIAPHelper.getInstance().init(activity, iapCallback());
        assertEquals("[iap skip, iap fail:2]", events.toString());
    }

    @Test
    public void lifecycleReachesGamePlatformBgmAndAnalytics() {
        ActivityController<ShancActivity> main = startMain();
        // Pause and resume reach UnityGameHelper, logged by ShancActivity, and pause or restart
        // the music; destroy sends the exit to all three analytics and ends the player.
        main.pause();
        assertTrue(logged("ShancActivity", "UnityGameHelper.onPause success"));
        assertEquals(State.PAUSED, bgmState());
        main.resume();
        assertTrue(logged("ShancActivity", "UnityGameHelper.onResume success"));
        assertEquals(State.STARTED, bgmState());
        main.pause().stop().destroy();
        assertTrue(logged("MobclickAgent", "onKillProcess"));
        assertTrue(logged("FirebaseAnalytics", "logEvent app_exit"));
        assertTrue(logged("TenjinSDK", "event app_exit"));
        assertEquals(State.END, bgmState());
    }

    @Test
    public void backKeyExitsThroughTheGameSdk() {
        ShancActivity activity = startMain().get();
        // onKeyDown returns true, consuming the back key; the exit passes through the ad SDK's
        // exit and the game helper before the activity finishes.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(logged("MobAdManager", "exit"));
        assertTrue(logged("UnityCommHelper", "exitGame ok"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void activityResultsGoToTheTraderOrTheGamePlatform() {
        ShancActivity activity = startMain().get();
        Intent data = new Intent("paid");
        // A null result for the buy code is only logged; with data and the default platform the
        // Trader lookup throws ClassNotFoundException, which is caught and logged; request code 7
        // goes to BaseGamePlatform instead.
        activity.onActivityResult(BaseIAPPlatform.IAPBuyCode, Activity.RESULT_OK, null);
        assertTrue(logged("ShancActivity", "data is null"));
        activity.onActivityResult(BaseIAPPlatform.IAPBuyCode, Activity.RESULT_OK, data);
        assertTrue(logged("ShancActivity", "onActivityResult err:java.lang.ClassNotFoundException"));
        activity.onActivityResult(7, Activity.RESULT_OK, data);
        assertTrue(logged("BaseGamePlatform", "onActivityResult requestCode=7"));

        ShancApp.PLATFORM = "test";
        // Once the platform is "test", the same intent reaches Trader.lastResult unchanged.
        activity.onActivityResult(BaseIAPPlatform.IAPBuyCode, Activity.RESULT_OK, data);
        assertEquals(data, Trader.lastResult);
    }

    @Test
    public void gameCallsMoreGameAndCheckGameEnableAnswer() {
        Activity activity = startMain().get();
        // moreGame opens the SDK's leisure subject; checkGameEnable answers success ok and leaves
        // the activity running.
        UnityGameHelper.moreGame(activity, gameCallback());
        assertTrue(logged("GameCenterSDK", "jumpLeisureSubject"));
        UnityGameHelper.checkGameEnable(activity, gameCallback());
        assertEquals("[success:ok]", events.toString());
        assertFalse(activity.isFinishing());
    }
}
