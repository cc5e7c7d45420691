/*
 * Robolectric tests of the ad layer. startMain launches the main activity, and show calls
 * UnityAdHelper.showAd with the shared test callback, whose events are collected. The assertions
 * read views, dialogs and log lines. They depend on log texts, tags, view ids and UnityAdHelper's
 * private adPlatforms field, so changing any of these in the ad code breaks them.
 */
package com.lansara.platform.oppo.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.params.NativeAdvanceData;
import com.lansara.core.ads.BaseAd;
import com.lansara.core.ads.queue.AdItem;
import com.lansara.core.ads.queue.AdQueueManager;
import com.lansara.platform.oppo.R;
import com.lansara.shancunity.AppTest;
import com.lansara.shancunity.UnityAdHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Preload, loops, and showing and hiding each ad type by config id.
 */
public class AdsTest extends AppTest {

    private Activity activity;

    /**
     * Searches the whole window, so frames added over the content are found.
     */
    private View decorView(int id) {
        return activity.getWindow().getDecorView().findViewById(id);
    }

    private void show(String configId) {
        // Cleared first so each assertion sees only this show's events; play(0) runs before they
        // are read.
        events.clear();
        UnityAdHelper.getInstance().showAd(configId, adCallback());
        play(0);
    }

    private static void click(View root, String tag) {
        root.findViewWithTag(tag).performClick();
        play(0);
    }

    /**
     * Interstitial and reward ads are read from the newest dialog, so the ad under test must be
     * the last one shown.
     */
    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private long shows(String configId) {
        // Counts UnityAdHelper's "showAd <id>" log lines, so the message format in showAd must
        // stay the same.
        return ShadowLog.getLogsForTag("UnityAdHelper").stream().filter(log -> log.msg.equals("showAd " + configId)).count();
    }

    @Test
    public void preloadHandsEveryEntryToItsPlatformAd() {
        // Starting the main activity alone must make each platform ad log its preload message.
        startMain();
        assertTrue(logged("Banner", "Nothing to do"));
        assertTrue(logged("Interstitial", "nothing to do."));
        assertTrue(logged("Native", "预加载没有做"));
        assertTrue(logged("Reward", "预加载没有做"));
    }

    @Test
    public void loopsShowAfterDelayThenEveryRefreshWaitWhilePausedAndEndAtDestroy() {
        // Timeline of the asserts: no banner show by step 4, the first at 5, and the second 30
        // steps later at 35. None come during a 40-step pause, the third comes 5 steps after
        // resume, and no loop logs appear after destroy.
        ActivityController<?> main = startMain();
        play(4);
        assertEquals(0, shows("banner"));
        play(1);
        assertEquals(1, shows("banner"));
        play(30);
        assertEquals(2, shows("banner"));
        main.pause();
        play(40);
        assertEquals(2, shows("banner"));
        // While paused, the loop logs that it can't show instead of calling showAd.
        assertTrue(logged("ShancActivity", "handleAdsLoop can not show now"));
        main.resume();
        play(5);
        assertEquals(3, shows("banner"));
        main.pause().stop().destroy();
        // Any later ShancActivity log would mean the loop still runs.
        long waits = ShadowLog.getLogsForTag("ShancActivity").size();
        play(60);
        assertEquals("no loop polls after destroy", waits, ShadowLog.getLogsForTag("ShancActivity").size());
    }

    @Test
    public void bannerSitsAtItsPositionReportsEventsAndHides() {
        activity = startMain().get();
        show("banner");
        View frame = decorView(R.id.oppo_banner_ad_frame_id);
        // The banner frame is pinned to the bottom and centred horizontally.
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) frame.getLayoutParams()).gravity);
        click(frame, "ad_click");
        click(frame, "ad_close");
        // A click and then a close give these three events in this order, with no present or
        // complete from a banner.
        assertEquals("[loaded, click, dismissed]", events.toString());

        show("banner");
        UnityAdHelper.getInstance().hideAd("banner");
        assertNull(decorView(R.id.oppo_banner_ad_frame_id));
    }

    @Test
    public void nativeBuildsEachCreativeTypeAtARandomPositionThatStaysAndClosesByItsMode() throws Exception {
        activity = startMain().get();
        Set<String> types = new HashSet<>();
        Set<Integer> gravities = new HashSet<>();
        // Five shows are expected to hit all five creative types, each showing its media in a
        // different view.
        for (int i = 0; i < 5; i++) {
            show("native");
            RelativeLayout frame = (RelativeLayout) decorView(R.id.oppo_native_ad_frame_id);
            gravities.add(frame.getGravity());
            View ad = frame.getChildAt(0);
            String type = ((TextView) ad.findViewById(R.id.desc_tv)).getText().toString().replace("素材类型 ", "");
            int mediaId = type.equals("3") ? R.id.icon_iv : type.equals("8") ? R.id.img_1_iv
                    : type.equals("13") ? R.id.video_container : R.id.img_iv;
            assertNotNull(type, ad.findViewById(mediaId));
            types.add(type);
        }
        assertEquals(new HashSet<>(Arrays.asList("3", "6", "7", "8", "13")), types);
        assertEquals("the random position is picked once", 1, gravities.size());
        // Reaches into UnityAdHelper's private map by name to call the SDK listener directly.
        Native nativeAd = (Native) ReflectionHelpers.<Map<String, ?>>getField(UnityAdHelper.getInstance(), "adPlatforms").get("native");
        // An unsupported creative type is only logged and leaves the earlier ad on screen.
        nativeAd.onAdSuccess(Collections.singletonList(new NativeAdvanceData("200003", 2)));
        assertTrue(logged("Native", "not support creativeType=2"));
        assertNotNull("the shown ad stays", decorView(R.id.oppo_native_ad_frame_id));
        UnityAdHelper.getInstance().hideAd("native");
        play(0);
        assertNull(decorView(R.id.oppo_native_ad_frame_id));

        show("native");
        ViewGroup frame = (ViewGroup) decorView(R.id.oppo_native_ad_frame_id);
        // The close icon ends the ad with dismissed and no click.
        frame.getChildAt(0).findViewById(R.id.close_iv).performClick();
        assertEquals("[loaded, dismissed]", events.toString());
        assertNull(decorView(R.id.oppo_native_ad_frame_id));

        // Entries put into BaseAd.configJson at run time are read on the next show.
        BaseAd.configJson.put("native_jump", new JSONObject().put("type", "Native").put("ad_id", "200003")
                .put("position", "top").put("closable", "show_and_jump").put("close_max_times", 1));
        show("native_jump");
        RelativeLayout jumpFrame = (RelativeLayout) decorView(R.id.oppo_native_ad_frame_id);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, jumpFrame.getGravity());
        // In show_and_jump mode, a tap on the ad counts as a click and then dismisses it.
        jumpFrame.getChildAt(0).performClick();
        assertEquals("[loaded, click, dismissed]", events.toString());
        show("native_jump");
        // The close_iv close and this jump close make two, past the limit of 1, so the show emits
        // no event.
        assertEquals("two closes of any native are past close_max_times 1", "[]", events.toString());
    }

    @Test
    public void interstitialAndRewardReportEverySdkEvent() throws Exception {
        activity = startMain().get();
        show("interstitial");
        click(dialogView(), "ad_click");
        click(dialogView(), "ad_close");
        assertEquals("[loaded, present, click, complete, dismissed]", events.toString());

        BaseAd.configJson.put("interstitial_video", new JSONObject().put("type", "Interstitial")
                .put("ad_id", "200002").put("is_video", true));
        // With is_video true, complete comes after play(3) without any click.
        show("interstitial_video");
        play(3);
        click(dialogView(), "ad_close");
        assertEquals("[loaded, present, complete, dismissed]", events.toString());

        show("reward");
        click(dialogView(), "ad_click");
        play(3);
        click(dialogView(), "ad_close");
        // Reward reports dismissed before complete and ends with skip.
        assertEquals("[loaded, click, dismissed, complete, skip]", events.toString());
    }

    @Test
    public void failuresReachTheCaller() throws Exception {
        activity = startMain().get();
        // An unknown config id fails inside UnityAdHelper with ERR_NO_AD.
        show("no_such_config");
        assertEquals("[error:" + UnityAdHelper.ERR_NO_AD + "]", events.toString());
        // A Banner entry without ad_id fails initParams, so show reports ERR_INIT_PARAMS, -1.
        BaseAd.configJson.put("no_ad_id", new JSONObject().put("type", "Banner"));
        show("no_ad_id");
        assertEquals("[error:-1]", events.toString());
        // After the SDK's exit, a reward show gets the SDK's CODE_NOT_INIT through the callback.
        MobAdManager.getInstance().exit(activity);
        show("reward");
        assertEquals("[error:" + MobAdManager.CODE_NOT_INIT + "]", events.toString());
    }

    @Test
    public void queuedAdIsTakenBackOnceUntilItExpires() {
        Object ad = new Object();
        // It expires a minute from now, so the first poll returns it and removes it.
        AdQueueManager.offer("q", new AdItem("id", 1, ad, System.currentTimeMillis() + 60_000));
        assertEquals(ad, AdQueueManager.poll("q").getAd());
        assertNull(AdQueueManager.poll("q"));
        // It expired a millisecond ago, so poll drops it and returns null.
        AdQueueManager.offer("q", new AdItem("id", 1, ad, System.currentTimeMillis() - 1));
        assertNull(AdQueueManager.poll("q"));
    }
}
