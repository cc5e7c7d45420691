/*
 * Result of a game-centre call: a result string, or a code and message.
 */
package com.lansara.core.game.inter;

public interface UnityGameCallback {
    void onSuccess(String result);

    void onFailure(int code, String msg);
}
