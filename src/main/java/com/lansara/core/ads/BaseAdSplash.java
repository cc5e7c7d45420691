package com.lansara.core.ads;

import android.app.Activity;
import android.content.Intent;

import com.lansara.core.ads.inter.UnityAdCallback;

/**
 * A splash ad that runs in the enter activity, which hands it the activity's lifecycle.
 */
public abstract class BaseAdSplash extends BaseAdPlatform {
    protected Activity splashActivity;
    private Class<? extends Activity> mainActivityClass;
    private boolean isMainActivityStarted = false;

    public void setMainActivityClass(Class<? extends Activity> mainActivityClass) {
        this.mainActivityClass = mainActivityClass;
    }

    public abstract void init(Activity activity, String adId, UnityAdCallback callback);

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onStop();

    public abstract void onRestart();

    public abstract void onDestroy();

    public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * Opens the main activity once and finishes the splash activity.
     */
    public void goMainActivity() {
        if (isMainActivityStarted) {
            return;
        }
        isMainActivityStarted = true;
        splashActivity.startActivity(new Intent(splashActivity, mainActivityClass));
        splashActivity.finish();
    }
}
