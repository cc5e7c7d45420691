package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.heytap.msp.mobad.api.MobAdManager;

import java.util.function.IntConsumer;

/**
 * Stand-in for the OPPO ad SDK (not the real SDK): the creative its ads show, a label to click (tag "ad_click") and a close button
 * (tag "ad_close"); SDK answers come later on the main thread.
 */
final class AdViews {
    static final long PLAY_MS = 3000;

    private AdViews() {
    }

    static void post(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /**
     * Asks MobAdManager whether the ad fills, then answers on the main thread.
     */
    static void fetch(String adId, IntConsumer onFailed, Runnable onFilled) {
        post(() -> {
            int code = MobAdManager.getInstance().checkFill(adId);
            if (code != 0) {
                onFailed.accept(code);
            } else {
                onFilled.run();
            }
        }, 0);
    }

    static View create(Context context, String label, Runnable onClick, Runnable onClose) {
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundColor(Color.rgb(255, 245, 157));
        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(Color.BLACK);
        text.setPadding(24, 24, 24, 24);
        text.setTag("ad_click");
        text.setOnClickListener(v -> onClick.run());
        layout.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button close = new Button(context);
        close.setText("关闭");
        close.setTag("ad_close");
        close.setOnClickListener(v -> onClose.run());
        layout.addView(close);
        return layout;
    }

    static Dialog showDialog(Activity activity, String label, Runnable onClick, Runnable onClose) {
        Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(create(activity, label, onClick, () -> {
            dialog.dismiss();
            onClose.run();
        }));
        dialog.show();
        return dialog;
    }
}
