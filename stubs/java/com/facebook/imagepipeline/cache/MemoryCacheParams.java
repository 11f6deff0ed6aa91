// Stand-in for Fresco's MemoryCacheParams (only the members this app calls).
package com.facebook.imagepipeline.cache;

/**
 * Limits for an in-memory image cache; it only holds the five numbers it is given.
 */
public class MemoryCacheParams {
    private final int maxCacheSize;
    private final int maxCacheEntries;
    private final int maxEvictionQueueSize;
    private final int maxEvictionQueueEntries;
    private final int maxCacheEntrySize;

    public MemoryCacheParams(int maxCacheSize, int maxCacheEntries, int maxEvictionQueueSize,
            int maxEvictionQueueEntries, int maxCacheEntrySize) {
        this.maxCacheSize = maxCacheSize;
        this.maxCacheEntries = maxCacheEntries;
        this.maxEvictionQueueSize = maxEvictionQueueSize;
        this.maxEvictionQueueEntries = maxEvictionQueueEntries;
        this.maxCacheEntrySize = maxCacheEntrySize;
    }
}
