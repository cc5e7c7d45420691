/*
 * Implemented by a platform's game.GameInit, which UnityGameHelper.initGame creates and calls.
 */
package com.lansara.core.game.inter;

import android.content.Context;

public interface BaseGameInit {
    void init(Context context);
}
