/*
 * Walks the app's start the way a user meets it and prints each step to standard output instead of
 * asserting. It follows the launcher intent to its activity, agrees to privacy, grants every
 * permission asked, lets five seconds pass for the splash, starts the activity the splash
 * launched, plays for sixty seconds and presses back. Each step needs the previous one's dialog,
 * permission request or started intent, so the order cannot change.
 */
package com.lansara.shancunity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The app's start in its host, Robolectric, as a user meets it: the launcher, the privacy
 * dialog, the permission request, the splash, then ShancActivity for a minute of play and the
 * back key. Run it with the README's start command, which sends the app's log to standard output.
 */
public class StartApp extends AppTest {

    private static void say(String what) {
        System.out.println("[start] " + what);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        say("launching " + launch.getComponent().getClassName());
        // The launcher activity is resolved by name from the package's launch intent rather than
        // named in code, so the walk follows whatever the manifest declares.
        ActivityController<? extends Activity> enter = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();

        say("privacy dialog shown, agreeing");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(enter.get()).getLastRequestedPermission();
        say("permissions asked: " + Arrays.toString(request.requestedPermissions) + ", granting");
        // The activity is paused while the permission answer arrives; the permissions are granted
        // in the shadow application first, so checks made inside the callback already see them.
        enter.pause();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        enter.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        enter.resume();
        // Five seconds lets the splash finish and start the next activity.
        play(5);

        Intent next = shadowOf(enter.get()).getNextStartedActivity();
        say("splash done, enter activity finishing=" + enter.get().isFinishing() + ", next: " + next.getComponent().getClassName());
        ActivityController<ShancActivity> main = Robolectric.buildActivity(ShancActivity.class, next).setup();
        say("ShancActivity started, playing for 60 s");
        // 5 s and then 55 s make up the minute; the toast is printed after the first 5 s.
        play(5);
        say("toast: " + ShadowToast.getTextOfLatestToast());
        play(55);

        say("back key");
        // The return value of onKeyDown is ignored; the finishing flag printed next shows the
        // outcome.
        main.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        say("ShancActivity finishing=" + main.get().isFinishing());
    }
}
