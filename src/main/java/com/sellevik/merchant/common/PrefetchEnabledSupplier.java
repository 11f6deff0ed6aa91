/*
 * Image-pipeline supplier whose get always returns true, so prefetching stays enabled.
 */
package com.sellevik.merchant.common;

import com.facebook.common.internal.Supplier;

/**
 * 摘要：
 *      是否开启预取功能
 */
final class PrefetchEnabledSupplier implements Supplier<Boolean> {
    @Override
    public Boolean get() {
        return true;
    }
}
