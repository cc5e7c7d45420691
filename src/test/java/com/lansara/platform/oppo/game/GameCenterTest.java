/*
 * Drives GameCenter's age check through each answer the SDK can give, first before the game centre
 * is started and then after login. verifyAge builds a fresh ShancActivity, points the platform at
 * it, sets the SDK's verified age and clears events, so each assertion sees only that call's
 * callbacks. pressTipButton confirms the latest tip dialog and drains the main looper. The SDK
 * logs its init only after startMain has agreed to privacy, not from the two direct GameInit
 * calls.
 */
package com.lansara.platform.oppo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lansara.core.game.BaseGamePlatform;
import com.lansara.shancunity.AppTest;
import com.lansara.shancunity.ShancActivity;
import com.nearme.game.sdk.GameCenterSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The game centre starts only from an Activity after privacy is agreed, and each answer of the age
 * check ends as verifyAge says.
 */
public class GameCenterTest extends AppTest {

    /**
     * Clicks the positive button of the newest dialog, which must be showing, then runs play(0) so
     * callbacks posted to the main looper fire before the caller reads events.
     */
    private void pressTipButton() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        play(0);
    }

    /**
     * A new activity per call keeps one check's finishing state away from the next; clearing
     * events just before verifyAge ties every recorded callback to this call.
     */
    private ShancActivity verifyAge(BaseGamePlatform gameCenter, String age) {
        ShancActivity activity = Robolectric.buildActivity(ShancActivity.class).setup().get();
        gameCenter.setContext(activity);
        GameCenterSDK.setVerifiedAge(age);
        events.clear();
        gameCenter.verifyAge(gameCallback());
        return activity;
    }

    @Test
    public void gameCentreStartsAfterPrivacyAndTheAgeCheckAnswersEndAsVerifyAgeSays() {
        GameCenter gameCenter = new GameCenter();
        // Before any login a null age fails with code 1 at once and leaves a tip dialog;
        // confirming it adds failure 0 and finishes the activity.
        ShancActivity activity = verifyAge(gameCenter, null);
        assertEquals("not logged in: [failure:1]", "not logged in: " + events);
        pressTipButton();
        assertEquals("[failure:1, failure:0]", events.toString());
        assertTrue(activity.isFinishing());

        // Neither the Application nor a plain Activity starts the SDK at this point.
        new GameInit().init(RuntimeEnvironment.getApplication());
        new GameInit().init(activity);
        assertFalse(logged("GameCenterSDK", "init"));
        startMain();
        assertTrue(logged("GameCenterSDK", "init"));

        // After login the answers follow the age: null gives ok_continue, "20" gives ok, and a
        // non-numeric "adult" fails with code 1.
        gameCenter.login(gameCallback());
        verifyAge(gameCenter, null);
        assertEquals("[success:ok_continue]", events.toString());
        verifyAge(gameCenter, "20");
        assertEquals("[success:ok]", events.toString());
        verifyAge(gameCenter, "adult");
        assertEquals("[failure:1]", events.toString());

        // "16" succeeds with ok_but but keeps the activity running until its tip is confirmed,
        // which adds failure 0 and finishes it.
        activity = verifyAge(gameCenter, "16");
        assertEquals("[success:ok_but]", events.toString());
        assertFalse(activity.isFinishing());
        pressTipButton();
        assertEquals("[success:ok_but, failure:0]", events.toString());
        assertTrue(activity.isFinishing());
    }
}
