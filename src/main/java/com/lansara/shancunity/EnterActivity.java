/*
 * Launch activity. On the first run it waits for privacy agreement, then starts the game SDK and
 * builds the platform's ads.Splash, set up to open ShancActivity. Once the splash exists, each
 * lifecycle callback and permission result is passed on to it.
 */
package com.lansara.shancunity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.lansara.core.ads.BaseAdSplash;
import com.lansara.core.utils.JSONUtils;
import com.lansara.core.utils.PrivacyUtil;

/**
 * The launcher: the privacy dialog on the first run, then the game SDK's start and the platform's
 * splash ad, which opens ShancActivity.
 */
public class EnterActivity extends Activity {
    private static final String TAG = "EnterActivity";

    /**
     * Stays null when no splash class could be made, and the lifecycle forwards then do nothing.
     */
    private BaseAdSplash splash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter);

        if (PrivacyUtil.isPrivacyChecked(this)) {
            showSplash();
        } else {
            // showSplash runs only from the agree button; cancel finishes this activity.
            PrivacyUtil.showPrivacyDialog(this, this::showSplash);
        }
    }

    private void showSplash() {
        // Reached only after privacy agreement, on both paths into this method.
        UnityGameHelper.initGame(this);
        try {
            // A missing class gives null, whose newInstance throws; both cases end in this catch
            // with splash left null.
            splash = (BaseAdSplash) ShancApp.getPlatformClass("ads.Splash").newInstance();
        } catch (Exception ex) {
            Log.e(TAG, "Splash err:" + ex);
            return;
        }
        splash.setMainActivityClass(ShancActivity.class);
        // The ad id comes from platform_info's splash_id and may be null; no callback is given.
        splash.init(this, JSONUtils.getString(ShancApp.getPlatformInfo(), "splash_id", null), null);
        splash.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (splash != null) {
            splash.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (splash != null) {
            splash.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (splash != null) {
            splash.onStop();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (splash != null) {
            splash.onRestart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splash != null) {
            splash.onDestroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (splash != null) {
            splash.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
