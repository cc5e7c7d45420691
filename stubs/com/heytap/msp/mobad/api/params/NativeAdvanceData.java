package com.heytap.msp.mobad.api.params;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the OPPO ad SDK (not the real SDK): one filled native ad. Its images are framework drawables; type 3 has an icon only,
 * 8 three images, 6 and 7 one, 13 a video that plays for 3 s.
 */
public class NativeAdvanceData implements INativeAdvanceData {
    private final String adId;
    private final int creativeType;
    private boolean isValid = true;
    private INativeAdvanceInteractListener interactListener;

    public NativeAdvanceData(String adId, int creativeType) {
        this.adId = adId;
        this.creativeType = creativeType;
    }

    private static INativeAdFile file(int drawableId) {
        return () -> "drawable://" + drawableId;
    }

    @Override
    public boolean isAdValid() {
        return isValid;
    }

    @Override
    public int getCreativeType() {
        return creativeType;
    }

    @Override
    public List<INativeAdFile> getImgFiles() {
        List<INativeAdFile> files = new ArrayList<>();
        int count = creativeType == 8 ? 3 : creativeType == 6 || creativeType == 7 ? 1 : 0;
        for (int i = 0; i < count; i++) {
            files.add(file(android.R.drawable.ic_menu_gallery));
        }
        return files;
    }

    @Override
    public List<INativeAdFile> getIconFiles() {
        return Collections.singletonList(file(android.R.drawable.sym_def_app_icon));
    }

    @Override
    public INativeAdFile getLogoFile() {
        return file(android.R.drawable.star_on);
    }

    @Override
    public String getTitle() {
        return "原生广告 " + adId;
    }

    @Override
    public String getDesc() {
        return "素材类型 " + creativeType;
    }

    @Override
    public String getClickBnText() {
        return "查看详情";
    }

    @Override
    public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews) {
        container.data = this;
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (interactListener != null) {
                    interactListener.onClick();
                }
            });
        }
    }

    @Override
    public void bindMediaView(Context context, MediaView mediaView, INativeAdvanceMediaListener listener) {
        // The mediaView is ignored, so no video is shown, unlike the real SDK, which plays the
        // video in it; start and complete are posted, complete after 3 s.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(listener::onVideoPlayStart);
        handler.postDelayed(listener::onVideoPlayComplete, 3000);
    }

    @Override
    public void setInteractListener(INativeAdvanceInteractListener listener) {
        interactListener = listener;
    }

    void onShow() {
        if (isValid && interactListener != null) {
            interactListener.onShow();
        }
    }

    @Override
    public void release() {
        isValid = false;
    }
}
