/*
 * Lists the two closing behaviours a native ad can have.
 */
package com.lansara.platform.oppo.ads.enums;

public enum EnumOppoNativeClosable {
    show_and_close,
    show_and_jump;
}
