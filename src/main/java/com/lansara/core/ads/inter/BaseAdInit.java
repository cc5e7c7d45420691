/*
 * Implemented by a platform's ads.AdInit; ShancApp.onCreate creates it and calls init.
 */
package com.lansara.core.ads.inter;

import android.content.Context;

public interface BaseAdInit {
    void init(Context context);
}
