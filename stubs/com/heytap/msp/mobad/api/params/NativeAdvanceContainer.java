package com.heytap.msp.mobad.api.params;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the OPPO ad SDK (not the real SDK): the view a native ad is bound to; it reports the show once on screen.
 */
public class NativeAdvanceContainer extends FrameLayout {
    NativeAdvanceData data;

    public NativeAdvanceContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(() -> {
            if (data != null && isAttachedToWindow()) {
                data.onShow();
            }
        });
    }
}
