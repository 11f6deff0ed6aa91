package com.sellevik.merchant.activities.vip;

import zrc.widget.v;

/**
 * Load-more listener that ignores the event. Paging here is driven by NewVipScrollListener
 * instead.
 */
final class NoOpLoadListener implements v {

    @Override
    public final void a() {
    }
}
