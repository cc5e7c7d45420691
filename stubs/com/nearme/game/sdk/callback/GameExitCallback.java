package com.nearme.game.sdk.callback;

/**
 * Stand-in for the OPPO game SDK (not the real SDK): called when the player confirms leaving.
 */
public interface GameExitCallback {
    void exitGame();
}
