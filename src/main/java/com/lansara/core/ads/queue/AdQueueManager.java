/*
 * Per-config-id first-in-first-out queues of loaded ads, which BaseAdPlatform.getCacheAd polls.
 * Both methods lock the class, so an offer and a poll never interleave.
 */
package com.lansara.core.ads.queue;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Loaded ads by config id, first in first out; expired ones are dropped when polled.
 */
public class AdQueueManager {
    private static final Map<String, LinkedList<AdItem>> queues = new HashMap<>();

    public static synchronized void offer(String configId, AdItem adItem) {
        LinkedList<AdItem> queue = queues.get(configId);
        if (queue == null) {
            queue = new LinkedList<>();
            queues.put(configId, queue);
        }
        queue.offer(adItem);
    }

    public static synchronized AdItem poll(String configId) {
        LinkedList<AdItem> queue = queues.get(configId);
        // Expired items are discarded along the way: with [expired A, live B, live C], poll drops
        // A, returns B and leaves [C].
        while (queue != null && !queue.isEmpty()) {
            AdItem adItem = queue.poll();
            if (!adItem.isExpired()) {
                return adItem;
            }
        }
        return null;
    }
}
