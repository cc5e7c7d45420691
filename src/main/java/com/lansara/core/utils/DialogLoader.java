/*
 * A single process-wide instance that builds and shows simple alert dialogs.
 */
package com.lansara.core.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogLoader {
    private static final DialogLoader instance = new DialogLoader();

    public static DialogLoader getInstance() {
        return instance;
    }

    /**
     * A tip that only its one button closes.
     */
    public void showTipDialog(Context context, String title, String message, String buttonText,
                              DialogInterface.OnClickListener listener) {
        // Needs a context that can show a window, such as an activity, and a call from the UI
        // thread. The listener gets the positive-button click.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(buttonText, listener)
                .show();
    }
}
