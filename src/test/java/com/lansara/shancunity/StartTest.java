/*
 * Tests the path from the launcher to ShancActivity. The launcher must resolve to EnterActivity,
 * which shows the privacy dialog on the first run, asks for permissions after agreement, shows a
 * splash and then starts ShancActivity exactly once. Cancel must finish without agreeing or
 * asking. A later run skips both the dialog and the request, and the splash moves on at once when
 * the ad SDK is not initialised or reports a failure.
 */
package com.lansara.shancunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.lansara.core.utils.PrivacyUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The launcher, the privacy dialog and the splash up to ShancActivity, whose update check answers.
 */
public class StartTest extends AppTest {

    /**
     * Also asserts that the manifest's launcher is EnterActivity, so every test fails early if
     * that changes.
     */
    private ActivityController<EnterActivity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(EnterActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(EnterActivity.class, intent).setup();
    }

    @Test
    public void firstRunAgreeGoesThroughSplashToShancActivityOnce() throws Exception {
        ActivityController<EnterActivity> enter = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_agree).performClick();
        assertTrue(PrivacyUtil.isPrivacyChecked(enter.get()));

        ShadowActivity.PermissionsRequest request = shadowOf(enter.get()).getLastRequestedPermission();
        // Drops any intent started so far, so the later checks see only what the splash starts.
        shadowOf(enter.get()).getNextStartedActivity();
        enter.pause();
        // A new int array is all zeros, and zero is PERMISSION_GRANTED, so every permission is
        // answered as granted.
        enter.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        enter.resume();
        // At 1 s nothing has been started because the splash is showing; by 4 s ShancActivity is
        // started and EnterActivity is finishing.
        play(1);
        assertNull("the splash shows first", shadowOf(enter.get()).getNextStartedActivity());
        play(3);

        Intent next = shadowOf(enter.get()).getNextStartedActivity();
        assertEquals(ShancActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(enter.get().isFinishing());
        // Another pause and resume must not start ShancActivity a second time.
        enter.pause().resume();
        assertNull(shadowOf(enter.get()).getNextStartedActivity());

        Robolectric.buildActivity(ShancActivity.class, next).setup();
        // Starting ShancActivity from the splash's intent logs GameCenter's update check with the
        // app's own versionCode.
        assertTrue("the launcher started the game SDK", logged("GameCenter", "checkUpdate onSuccess:"
                + enter.get().getPackageManager().getPackageInfo(enter.get().getPackageName(), 0).versionCode));
    }

    @Test
    public void cancelFinishesWithoutAgreeing() throws Exception {
        ActivityController<EnterActivity> enter = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(enter.get().isFinishing());
        assertFalse(PrivacyUtil.isPrivacyChecked(enter.get()));
        assertNull(shadowOf(enter.get()).getLastRequestedPermission());
    }

    @Test
    public void laterRunSkipsTheDialogAndAFailedSplashGoesOnAtOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        // Granting both permissions up front and calling exit on the ad SDK leaves the next launch
        // nothing to ask and no ad that can fill.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        MobAdManager.getInstance().exit(app);

        ActivityController<EnterActivity> enter = launch();
        // The single shown dialog is the one from the first launch; the second launch adds none
        // and asks nothing, and after play(0) the failed fill has already started ShancActivity.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertNull(shadowOf(enter.get()).getLastRequestedPermission());
        play(0);
        assertEquals(ShancActivity.class.getName(), shadowOf(enter.get()).getNextStartedActivity().getComponent().getClassName());

        // With an app id the splash fills and the activity stays; calling the stored listener's
        // onAdFailed with only a message still moves on.
        MobAdManager.getInstance().init(app, "30000001", new InitParams.Builder().build());
        enter = launch();
        assertFalse("the splash shows", enter.get().isFinishing());
        ReflectionHelpers.<ISplashAdListener>getField(enter.get(), "splash").onAdFailed("fetch timeout");
        assertTrue("a failure without a code goes on too", enter.get().isFinishing());
        assertEquals(ShancActivity.class.getName(), shadowOf(enter.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
