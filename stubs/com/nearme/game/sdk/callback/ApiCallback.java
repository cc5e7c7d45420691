package com.nearme.game.sdk.callback;

/**
 * Stand-in for the OPPO game SDK (not the real SDK): the answer to a call.
 */
public interface ApiCallback {
    void onSuccess(String result);

    void onFailure(String result, int code);
}
