package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceData;

import java.util.Collections;

/**
 * Stand-in for the OPPO ad SDK (not the real SDK): a native ad; each fill takes the next of the creative types it serves.
 */
public class NativeAdvanceAd {
    private static final int[] CREATIVE_TYPES = {3, 6, 7, 8, 13};
    private static int nextType = 0;

    private final String adId;
    private final INativeAdvanceLoadListener listener;
    private NativeAdvanceData data;

    public NativeAdvanceAd(Activity activity, String adId, INativeAdvanceLoadListener listener) {
        this.adId = adId;
        this.listener = listener;
    }

    public void loadAd() {
        AdViews.fetch(adId, code -> listener.onAdFailed(code, "no fill"), () -> {
            data = new NativeAdvanceData(adId, CREATIVE_TYPES[nextType++ % CREATIVE_TYPES.length]);
            listener.onAdSuccess(Collections.<INativeAdvanceData>singletonList(data));
        });
    }

    public void destroyAd() {
        if (data != null) {
            data.release();
        }
    }
}
