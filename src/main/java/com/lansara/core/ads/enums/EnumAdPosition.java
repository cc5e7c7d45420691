package com.lansara.core.ads.enums;

/**
 * Where an ad sits on the screen; random picks one of the others.
 */
public enum EnumAdPosition {
    random,
    top,
    center,
    bottom;
}
