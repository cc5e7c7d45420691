package com.lansara.core.iap;

/**
 * A channel's in-app purchases; a purchase's activity result comes back with IAPBuyCode.
 */
public abstract class BaseIAPPlatform {
    public static final int IAPBuyCode = 10086;
}
