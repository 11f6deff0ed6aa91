/*
 * Supplies the image pipeline's bitmap memory-cache limits by returning the same MemoryCacheParams
 * object, fixed at construction, on every get call.
 */
package com.sellevik.merchant.common;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * 摘要：
 *      内存缓存参数供应者.
 */
final class CacheParamsSupplier implements Supplier<MemoryCacheParams> {
    private final MemoryCacheParams cacheParams;

    CacheParamsSupplier(MemoryCacheParams cacheParams) {
        this.cacheParams = cacheParams;
    }
    @Override
    public MemoryCacheParams get() {
        return cacheParams;
    }
}
