package com.lansara.core.ads.queue;

/**
 * A loaded ad kept for its config id until expireTime (ms since the epoch).
 */
public class AdItem {
    private final String adId;
    private final int count;
    private final Object ad;
    private final long expireTime;

    public AdItem(String adId, int count, Object ad, long expireTime) {
        this.adId = adId;
        this.count = count;
        this.ad = ad;
        this.expireTime = expireTime;
    }

    public Object getAd() {
        return ad;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expireTime;
    }
}
