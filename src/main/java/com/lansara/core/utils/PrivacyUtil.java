/*
 * Shows a first-run privacy dialog and stores agreement in the sc_privacy preferences.
 * isPrivacyChecked reads that flag, so later runs skip the dialog. EnterActivity uses
 * isPrivacyChecked to decide whether to show it.
 */
package com.lansara.core.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.lansara.core.R;

/**
 * The privacy dialog of the first run; agreeing is saved.
 */
public class PrivacyUtil {
    private static final String SP_NAME = "sc_privacy";
    private static final String KEY_PRIVACY_CHECKED = "privacy_checked";

    public static boolean isPrivacyChecked(Context context) {
        return getPreferences(context).getBoolean(KEY_PRIVACY_CHECKED, false);
    }

    /**
     * Agree saves the choice and runs onAgree; cancel finishes the activity.
     */
    public static void showPrivacyDialog(final Activity activity, final Runnable onAgree) {
        final Dialog dialog = new Dialog(activity, R.style.ShancDialogStyle);
        dialog.setContentView(R.layout.dialog_privacy_check);
        // The back key can't close it, so the user must pick one of the two buttons.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.tv_agree).setOnClickListener(v -> {
            // apply writes to disk in the background but updates the in-memory value at once, so
            // isPrivacyChecked is already true when onAgree runs.
            getPreferences(activity).edit().putBoolean(KEY_PRIVACY_CHECKED, true).apply();
            dialog.dismiss();
            onAgree.run();
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            activity.finish();
        });
        dialog.show();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
