package com.heytap.msp.mobad.api.listener;

/**
 * Stand-in for the OPPO ad SDK (not the real SDK): a listener of its ads.
 */
public interface INativeAdvanceInteractListener {
    void onClick();

    void onShow();

    void onError(int code, String msg);
}
